/*
 * Handles raw archives that PlusPatch3Transformer recognises. Each transform call creates a fresh
 * resolver, runs the transformer with it as the filter so that .patchnotes entries are parsed
 * rather than packed, streams the resulting archive file to out, and returns the collected notes.
 * Because the resolver is new per call, notes from one upload never leak into another. Versions
 * are compared as plain integers.
 */
package com.valdador.autoupdate.server.patch.types;

import com.valdador.autoupdate.patch.PatchMeta;
import com.valdador.autoupdate.patch.plusworkflow.archive.Archive;
import com.valdador.autoupdate.patch.plusworkflow.archive.Index;
import com.valdador.autoupdate.server.patch.PatchHandler;
import com.valdador.autoupdate.server.patch.PatchNoteReader;
import com.valdador.autoupdate.server.patch.pluspatch.PlusPatch3Transformer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import lombok.SneakyThrows;
import org.apache.commons.io.FileUtils;

public class PlusWorkflowPatchFormat implements PatchHandler {

    private final PatchNoteReader patchNoteReader;

    @Override
    public boolean transforms(File source) {
        return PlusPatch3Transformer.isPlusPatch3(source);
    }

    @Override
    public PatchDescriptor transform(PatchMeta patch, File source, OutputStream out, Map<String, String> properties) throws IOException {
        // we store here patch notes found in patch archive
        final PlusWorkflowPlusPatchNotesResolver patchNotesResolver = new PlusWorkflowPlusPatchNotesResolver(patchNoteReader);

        // we remove contents of .patchnotes directory, as the patch notes are returned separately from the archive.
        try (Archive archive = archive(patch, source, patchNotesResolver, properties)) {
            // The notes list is filled while archive() runs, so it is complete before the copy and
            // before the descriptor below is built.
            FileUtils.copyFile(archive.getFile(), out);
        }
        // Caller properties went into the archive itself, so the descriptor's property map is
        // empty.
        return new PatchDescriptor(Collections.emptyMap(), patchNotesResolver.getPatchNotes());
    }

    private Archive archive(PatchMeta patch, File rawPatch, PlusWorkflowPlusPatchNotesResolver patchNotesResolver,
                            Map<String, String> properties) throws IOException {
        PlusPatch3Transformer plusPatch = new PlusPatch3Transformer(patch, rawPatch);
        return plusPatch.transform(patchNotesResolver, properties);
    }

    @Override
    public int compare(String version1, String version2) {
        // Numeric, so "10" is greater than "9", unlike a string comparison; a non-integer version
        // throws NumberFormatException.
        return Integer.compare(Integer.parseInt(version1), Integer.parseInt(version2));
    }

    /**
     * SneakyThrows lets the IOException from opening or closing escape without being declared.
     */
    @SneakyThrows
    public Index readIndex(File patchArchive) {
        try (Archive archive = new Archive(patchArchive)) {
            archive.open();
            return archive.getIndex();
        }
    }

    public PlusWorkflowPatchFormat(PatchNoteReader patchNoteReader) {
        this.patchNoteReader = patchNoteReader;
    }
}
