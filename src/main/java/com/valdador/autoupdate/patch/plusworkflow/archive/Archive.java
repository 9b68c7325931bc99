package com.valdador.autoupdate.patch.plusworkflow.archive;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdador.autoupdate.patch.PatchMeta;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 *	PLUSWORKFLOW patch archive: a zip holding the added and updated files under {@value #FILES}
 *	and the {@link Index} as JSON in {@value #INDEX}.
 */
public class Archive implements Closeable {

    /**
     * Prefix of every stored file entry; the index sits beside it at the zip root.
     */
    static final String FILES = "files/";

    static final String INDEX = "index.json";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final File file;

    private final boolean temporary;

    private Index index;

    /**
     *	Archive stored in the given file, left in place when closed.
     */
    public Archive(File file) {
        this(file, false);
    }

    private Archive(File file, boolean temporary) {
        this.file = file;
        this.temporary = temporary;
    }

    /**
     *	Assembles a new archive in a temporary file, deleted when the archive is closed.
     */
    public static Archive assemble(PatchMeta patch, PatchAssembler.Assemble assemble) throws IOException {
        // Flagged temporary so that close() deletes the file; archives opened from a caller's file
        // are never deleted.
        Archive archive = new Archive(File.createTempFile("patch-", ".zip"), true);
        archive.index = new Index();
        archive.index.setVersion(patch.getToVersion());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive.file))) {
            assemble.assemble(new PatchAssembler(zip, archive.index));
            // The index is written after the assembler has run, so it lists every file the
            // assembler recorded.
            zip.putNextEntry(new ZipEntry(INDEX));
            zip.write(MAPPER.writeValueAsBytes(archive.index));
            zip.closeEntry();
        } catch (IOException | RuntimeException e) {
            // A failed assembly deletes the temporary file before rethrowing, so the caller never
            // receives a half-written archive.
            archive.close();
            throw e;
        }
        return archive;
    }

    /**
     *	Reads the index of the stored archive.
     */
    public void open() throws IOException {
        // Only the index is read here; file entries stay in the zip until asked for.
        try (ZipFile zip = new ZipFile(file);
             InputStream in = zip.getInputStream(zip.getEntry(INDEX))) {
            index = MAPPER.readValue(in, Index.class);
        }
    }

    public Index getIndex() {
        return index;
    }

    public File getFile() {
        return file;
    }

    @Override
    public void close() {
        if (temporary) {
            file.delete();
        }
    }
}
