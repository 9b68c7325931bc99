/*
 * Handles plugin jar uploads. It accepts any file that opens as a JarFile, copies it byte for byte
 * to the output stream, and derives patch properties from its plugin descriptor. These properties
 * are the caller's map plus the serialized requirements, with changelog and documentation links
 * added when present, built for the target version. Versions compare as OSGi versions.
 */
package com.valdador.autoupdate.server.patch.types;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.valdador.autoupdate.patch.PatchMeta;
import com.valdador.autoupdate.patch.plugin.PluginPatchProperties;
import com.valdador.autoupdate.server.patch.PatchHandler;
import com.valdador.plugin.framework.Reference;
import com.valdador.plugin.framework.Version;
import com.valdador.plugin.framework.config.PluginDescriptor;
import com.valdador.plugin.framework.config.PluginDescriptorReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;

public class PluginPatchFormat implements PatchHandler {

    @Override
    public boolean transforms(File source) {
        try {
            // Opening the jar is the whole test; any exception, such as a missing file or non-zip
            // content, means this format does not apply.
            new JarFile(source).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public PatchDescriptor transform(PatchMeta patch, File source, OutputStream out, Map<String, String> properties)
        throws IOException {
        // Parsed before copying, so an invalid target version fails before anything reaches out.
        Version version = Version.parse(patch.getToVersion());
        // write file
        try (FileInputStream in = new FileInputStream(source)) {
            IOUtils.copy(in, out);
        }
        ObjectMapper mapper = new ObjectMapper();
        // The descriptor is read from the source file after the copy, so the source must still be
        // readable here.
        PluginDescriptor descriptor = new PluginDescriptorReader().readDescriptor(source);

        Reference ref = Reference.of(descriptor.getKey(), version);
        // ImmutableMap.Builder throws on build if a key is put twice, so caller properties that
        // already contain the requirements, changelog or documentation key make build fail.
        ImmutableMap.Builder<String, String> props = ImmutableMap.<String, String>builder().putAll(properties);
        props.put(PluginPatchProperties.REQUIREMENTS, serializeRequirements(mapper, descriptor));
        // The descriptor's URI template is resolved against the plugin key and the target version.
        descriptor.getDetails().getChangelog().ifPresent(uri -> props.put(PluginPatchProperties.CHANGELOG, uri.build(ref).toString()));
        descriptor.getDetails().getDocumentation().ifPresent(uri -> props.put(PluginPatchProperties.DOCUMENTATION, uri.build(ref).toString()));

        // Plugin patches carry no patch notes.
        return new PatchDescriptor(props.build(), Collections.emptyList());
    }

    private static String serializeRequirements(ObjectMapper mapper, PluginDescriptor descriptor) throws JsonProcessingException {
        // Collected into a set, so requirements that are equal under PluginRequirement's equals
        // collapse into one, and the JSON array follows the set's iteration order.
        return mapper.writeValueAsString(descriptor.getDetails().getRequirements().stream()
                .map(r -> new PluginPatchProperties.PluginRequirement(r.getId(), r.getVersion().toString(), r.isMandatory()))
                .collect(Collectors.toSet()));
    }

    @Override
    public int compare(String version1, String version2) {
        // OSGi ordering is numeric per segment with missing segments as 0, so "1.10.0" is greater
        // than "1.9.0" and "1.2" equals "1.2.0"; malformed input throws IllegalArgumentException.
        return org.osgi.framework.Version.parseVersion(version1)
                .compareTo(org.osgi.framework.Version.parseVersion(version2));
    }
}
