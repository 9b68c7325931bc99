package com.valdador.autoupdate.server.patch.types;

import com.valdador.autoupdate.server.patch.PatchNote;
import com.valdador.autoupdate.server.patch.PatchNoteReader;
import com.valdador.autoupdate.server.patch.pluspatch.PlusPatchFilter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import lombok.experimental.FieldDefaults;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

import static lombok.AccessLevel.PRIVATE;

/**
 * Filters a PlusPatch3 diff so that nothing under .patchnotes/ (matched in any case) enters the
 * archive. As a side effect, each added .md file there is parsed into a PatchNote and appended in
 * encounter order. Notes accumulate and are never cleared, so one instance serves one transform.
 */
@FieldDefaults(level = PRIVATE, makeFinal = true)
class PlusWorkflowPlusPatchNotesResolver implements PlusPatchFilter {

    private static final Logger log = LoggerFactory.getLogger(PlusWorkflowPlusPatchNotesResolver.class);

    /**
     * Matched with a trailing slash and case-insensitively from the start, so ".PatchNotes/a.md"
     * matches but "x/.patchnotes/a.md" does not.
     */
    private static final String PATCH_NOTES_DIR = ".patchnotes";

    PatchNoteReader patchNoteReader;

    List<PatchNote> patchNotes = new ArrayList<>();

    /**
     * SneakyThrows lets failures from opening or parsing a note escape this filter call, aborting
     * the assembly instead of skipping the note.
     */
    @Override
    @SneakyThrows
    public boolean includeAdded(String path, EntryContent content) {
        if (hasPatchNotesPrefix(path)) {
            // Case-sensitive suffix check, so "note.MD" is excluded from the archive but not
            // parsed.
            if (path.endsWith(".md")) {
                log.info("Found patch note at {}", path);
                try (InputStream stream = content.open()) {
                    // Only the last path segment is passed, e.g. ".patchnotes/v2/note.md" gives
                    // "note.md".
                    PatchNote patchNote = patchNoteReader.read(StringUtils.getFilename(path), stream);
                    log.info("Parsed patch note id={} title={} version={}", patchNote.getNoteId(), patchNote.getTitle(),
                            patchNote.getVersion());
                    patchNotes.add(patchNote);
                }
            }
            // does not include
            return false;
        }
        return true;
    }

    @Override
    public boolean includeUpdated(String path, EntryContent content) {
        // Updated or deleted notes are dropped without being parsed.
        return !hasPatchNotesPrefix(path);
    }

    @Override
    public boolean includeDeleted(String path) {
        return !hasPatchNotesPrefix(path);
    }

    private static boolean hasPatchNotesPrefix(String path) {
        return hasPrefix(path, PATCH_NOTES_DIR + "/");
    }

    private static boolean hasPrefix(String path, String prefix) {
        return StringUtils.startsWithIgnoreCase(path, prefix);
    }

    public PlusWorkflowPlusPatchNotesResolver(PatchNoteReader patchNoteReader) {
        this.patchNoteReader = patchNoteReader;
    }

    /**
     * Returns the live list that includeAdded appends to.
     */
    public List<PatchNote> getPatchNotes() {
        return patchNotes;
    }

}
