/*
 * Contract for format-specific processing: decide whether a file is handled, rewrite a source
 * patch into a sink while returning resulting properties and notes, and order two version strings.
 */
package com.valdador.autoupdate.server.patch;

import com.valdador.autoupdate.patch.PatchMeta;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import lombok.Value;

public interface PatchHandler {
    boolean transforms(File file);

    PatchDescriptor transform(PatchMeta patchMeta, File source, OutputStream sink, Map<String, String> properties) throws IOException;

    int compare(String a, String b);

    @Value
    class PatchDescriptor {
        Map<String, String> properties;
        List<PatchNote> patchNotes;
    }

}
