/*
 * Builds a filtered patch Archive from a raw zip by comparing two per-path checksum maps that
 * PlusPatch3Spec reads from it, one for the new state and one for the old. Paths found only on the
 * new side are added, paths on both sides with different hashes are updated, and paths found only
 * on the old side are deleted. The PlusPatchFilter can veto each of these, and vetoed paths are
 * collected. Every old-side path that was not vetoed then gets its old checksum recorded. The
 * callback reads entry streams from the zip, which stays open until this method's try block exits.
 */
package com.valdador.autoupdate.server.patch.pluspatch;

import com.google.common.collect.MapDifference;
import com.google.common.collect.Maps;
import com.google.common.hash.HashCode;
import com.valdador.autoupdate.patch.PatchMeta;
import com.valdador.autoupdate.patch.plusworkflow.archive.Archive;
import com.valdador.autoupdate.patch.plusworkflow.archive.PatchAssembler;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlusPatch3Transformer {

    private static final Logger log = LoggerFactory.getLogger(PlusPatch3Transformer.class);

    private final PatchMeta patch;

    private final File archive;

    public PlusPatch3Transformer(PatchMeta patch, File patchArchive) {
        this.patch = patch;
        this.archive = patchArchive;
    }

    /**
     * Detection is delegated entirely to PlusPatch3Spec.
     */
    public static boolean isPlusPatch3(File archive) {
        return PlusPatch3Spec.matches(archive);
    }

    public Archive transform(PlusPatchFilter filter, Map<String, String> properties)
            throws IOException {
        try (ZipFile zip = new ZipFile(archive)) {
            Map<String, HashCode> checksumOld = PlusPatch3Spec.oldMd5(zip);
            Map<String, HashCode> checksumNew = PlusPatch3Spec.newMd5(zip);
            // New is the left map and old the right, e.g. new {a:1,b:2} and old {b:3,c:4} give a
            // as added, b as differing with leftValue 2, and c as only on the right, so deleted.
            MapDifference<String, HashCode> diff = Maps.difference(checksumNew, checksumOld);
            return Archive.assemble(patch, new PatchAssembler.Assemble() {
                @Override
                public void assemble(PatchAssembler patch) throws IOException {
                    // entries that are excluded from patch
                    Set<String> filtered = new HashSet<>();
                    // Here patch is the assembler parameter, shadowing the PatchMeta field; caller
                    // properties pass straight through.
                    patch.properties(properties);

                    // n*(added)
                    for (Map.Entry<String, HashCode> entry : diff.entriesOnlyOnLeft().entrySet()) {
                        String path = entry.getKey();
                        final ZipEntry zipEntry = zip.getEntry(path);
                        // The filter gets a lazy opener so it reads content only if it needs to; a
                        // separate stream is opened for the add, because the filter may have
                        // consumed its own.
                        if (filter.includeAdded(path, () -> zip.getInputStream(zipEntry))) {
                            patch.add(path, zip.getInputStream(zipEntry), entry.getValue());
                        } else {
                            log.info("Excluding added patch entry {} due to filter", path);
                            filtered.add(path);
                        }
                    }

                    // n*(updated)
                    for (Map.Entry<String, MapDifference.ValueDifference<HashCode>> entry : diff.entriesDiffering().entrySet()) {
                        String path = entry.getKey();
                        final ZipEntry zipEntry = zip.getEntry(path);
                        if (filter.includeUpdated(path, () -> zip.getInputStream(zipEntry))) {
                            // leftValue is the checksum from the new side.
                            patch.update(path, zip.getInputStream(zipEntry), entry.getValue().leftValue());
                        } else {
                            log.info("Excluding updated patch entry {} due to filter", path);
                            filtered.add(path);
                        }
                    }
                    // m*(removed)
                    for (Map.Entry<String, HashCode> entry : diff.entriesOnlyOnRight().entrySet()) {
                        String path = entry.getKey();
                        // Deletions carry no content, so the filter sees only the path.
                        if (filter.includeDeleted(path)) {
                            patch.delete(path);
                        } else {
                            log.info("Excluding deleted patch entry {} due to filter", path);
                            filtered.add(path);
                        }
                    }
                    // p*(rest)

                    for (Map.Entry<String, HashCode> entry : checksumOld.entrySet()) {
                        String path = entry.getKey();
                        if (!filtered.contains(path)) {
                            patch.checksum(path, entry.getValue());
                        }
                    }
                }
            });
        }
    }

}
