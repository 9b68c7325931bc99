/*
 * Unit test, without Spring, of turning a markdown file with optional front matter into a patch
 * note.
 */
package com.valdador.autoupdate.server.patch;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class PatchNoteReaderTest {

    private final PatchNoteReader reader = new PatchNoteReader();

    @Test
    public void noteIdComesFromFrontMatterOrFileName() {
        // Without an id in the front matter, the id comes from the file name: extension dropped,
        // lower case, and each run of other characters joined into one underscore, as Release
        // Notes--2.0 gives release_notes_2_0.
        assertThat(read("Release Notes--2.0.md", "---\ntitle: T\n---\nBody").getNoteId()).isEqualTo("release_notes_2_0");
        // A blank line before the front matter is still accepted, and the content keeps only the
        // body after the closing line.
        PatchNote withId = read("other.md", "\n---\nid: chosen\nlang: pl\n---\nline 1\nline 2");
        assertThat(withId.getNoteId()).isEqualTo("chosen");
        assertThat(withId.getLang()).isEqualTo("pl");
        assertThat(withId.getContent()).isEqualTo("line 1\nline 2");
    }

    @Test
    public void noteWithoutClosedFrontMatterKeepsWholeContent() {
        // A --- that is not at the start, or a block never closed, is not front matter, so the
        // content stays whole and there is no title.
        PatchNote plain = read("plain.md", "# Title\n---\ntext");
        assertThat(plain.getContent()).isEqualTo("# Title\n---\ntext");
        assertThat(plain.getTitle()).isNull();
        PatchNote unclosed = read("unclosed.md", "---\ntitle: T\ntext");
        assertThat(unclosed.getContent()).isEqualTo("---\ntitle: T\ntext");
        assertThat(unclosed.getTitle()).isNull();
    }

    private PatchNote read(String filename, String content) {
        return reader.read(filename, new ByteArrayInputStream(content.getBytes()));
    }
}
