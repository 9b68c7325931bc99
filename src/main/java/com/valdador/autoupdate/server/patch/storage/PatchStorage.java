/*
 * Stores each patch as one file in the directory given by autoupdate.storage.dir. The file is
 * named by the patch id. store writes it through a StorageOutput callback, and read returns it as
 * a Spring Resource.
 */
package com.valdador.autoupdate.server.patch.storage;

import com.valdador.autoupdate.server.patch.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 *	Keeps the stored form of each patch as one file, named by the patch id, in the storage directory.
 */
@Component
public class PatchStorage {

    private final File directory;

    public PatchStorage(@Value("${autoupdate.storage.dir}") File directory) {
        this.directory = directory;
        // Creates any missing parent directories too; the result of mkdirs is not checked.
        directory.mkdirs();
    }

    public Resource read(Patch patch) {
        return new FileSystemResource(file(patch));
    }

    public void store(Patch patch, StorageOutput output) throws IOException {
        // FileOutputStream truncates an existing file, so storing a patch again replaces its file.
        try (OutputStream out = new FileOutputStream(file(patch))) {
            output.store(out);
        }
    }

    private File file(Patch patch) {
        // Needs a non-null id, so the patch must be saved before it is stored or read.
        return new File(directory, patch.getId());
    }

    public interface StorageOutput {
        void store(OutputStream out) throws IOException;
    }
}
