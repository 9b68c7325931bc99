/*
 * Turns a markdown patch note with frontmatter into an unsaved PatchNote. read decodes the stream
 * as UTF-8 and does not close it, so the caller keeps ownership. parse takes the body from
 * Markdown and the title, version, lang and id attributes from the frontmatter metadata.
 */
package com.valdador.autoupdate.server.patch;

import com.valdador.autoupdate.server.util.Markdown;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class PatchNoteReader {

    private static final Logger log = LoggerFactory.getLogger(PatchNoteReader.class);

    /**
     * An IOException from reading the stream propagates unchecked.
     */
    @SneakyThrows(IOException.class)
    public PatchNote read(String filename, InputStream content) {
        return parse(IOUtils.toString(content, StandardCharsets.UTF_8), filename);
    }

    private PatchNote parse(String rawContent, String filename) {
        Markdown.MarkdownFrontmatter markdown = Markdown.parse(rawContent);
        // A note without frontmatter is still accepted with only a warning; title, version and
        // lang then become null, and the id comes from the filename.
        if (markdown.getMetadata().isEmpty()) {
            log.warn("Patch note without frontmatter found");
        }
        log.info("Patch notes metadata {}", markdown.getMetadata());
        Map<String, Object> meta = markdown.getMetadata();
        String noteId = resolveNoteId(filename, meta);
        return new PatchNote(
                markdown.getContent(),
                noteId,
                stringAttribute(meta, "title"),
                stringAttribute(meta, "version"),
                stringAttribute(meta, "lang")
        );
    }

    @NonNull
    private String resolveNoteId(String filename, Map<String, Object> meta) {
        String noteId = stringAttribute(meta, "id");
        if (noteId == null) {
            noteId = deriveNoteId(filename);
        }
        return noteId;
    }

    /**
     * Example: "Release Notes-2.1.md" becomes "Release Notes-2.1", then "release notes-2.1", then
     * "release_notes_2_1"; runs of underscores collapse and leading or trailing ones are dropped.
     * A name with no letters or digits yields an empty string.
     */
    private String deriveNoteId(String filename) {
        return StringUtils.stripFilenameExtension(filename)
                .toLowerCase()
                .replaceAll("[^a-z0-9]", "_")
                .replaceAll("_+", "_")
                .replaceAll("^_|_$", "");
    }

    /**
     * Non-string metadata values are converted with toString, and a missing key gives null.
     */
    private String stringAttribute(Map<String, Object> meta, String key) {
        Object value = meta.get(key);
        return value != null ? value.toString() : null;
    }
}
