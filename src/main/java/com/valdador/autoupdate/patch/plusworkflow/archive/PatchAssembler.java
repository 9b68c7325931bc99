/*
 * Writes the files of a patch archive into a zip and keeps its Index in step with what is written.
 * Added and updated files go through write, which stores the content under the Archive.FILES
 * prefix and records its hash. Deleted paths and the checksums of the old version are recorded in
 * the index only, with no zip entry. Code that builds a patch implements Assemble and receives an
 * assembler, which is built only inside this package.
 */
package com.valdador.autoupdate.patch.plusworkflow.archive;

import com.google.common.hash.HashCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/**
 *	Writes the entries of a patch archive and records them in its {@link Index}.
 */
public class PatchAssembler {

    private final ZipOutputStream zip;

    private final Index index;

    PatchAssembler(ZipOutputStream zip, Index index) {
        this.zip = zip;
        this.index = index;
    }

    public void properties(Map<String, String> properties) {
        index.getProperties().putAll(properties);
    }

    public void add(String path, InputStream content, HashCode hash) throws IOException {
        write(path, content, hash);
        index.getAdded().add(path);
    }

    public void update(String path, InputStream content, HashCode hash) throws IOException {
        write(path, content, hash);
        index.getUpdated().add(path);
    }

    public void delete(String path) {
        index.getDeleted().add(path);
    }

    public void checksum(String path, HashCode hash) {
        index.getChecksums().put(path, hash.toString());
    }

    /**
     * Each entry is opened, filled and closed before the next putNextEntry, because a
     * ZipOutputStream takes one entry at a time.
     */
    private void write(String path, InputStream content, HashCode hash) throws IOException {
        zip.putNextEntry(new ZipEntry(Archive.FILES + path));
        // The caller's stream is closed here once copied, so callers hand over ownership of
        // content.
        try (InputStream in = content) {
            IOUtils.copy(in, zip);
        }
        zip.closeEntry();
        // The hash is recorded as given and is not checked against the bytes just copied.
        index.getHashes().put(path, hash.toString());
    }

    public interface Assemble {
        void assemble(PatchAssembler patch) throws IOException;
    }
}
