/*
 * Stand-in for the plugin framework's PluginDescriptorReader (outside code): reads the descriptor
 * plugin.json at the root of a plugin jar.
 */
package com.valdador.plugin.framework.config;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public class PluginDescriptorReader {

    public static final String DESCRIPTOR = "plugin.json";

    public PluginDescriptor readDescriptor(File jar) throws IOException {
        try (JarFile file = new JarFile(jar)) {
            ZipEntry entry = file.getEntry(DESCRIPTOR);
            if (entry == null) {
                throw new FileNotFoundException(DESCRIPTOR + " not found in " + jar);
            }
            try (InputStream in = file.getInputStream(entry)) {
                return new ObjectMapper().readValue(in, PluginDescriptor.class);
            }
        }
    }
}
