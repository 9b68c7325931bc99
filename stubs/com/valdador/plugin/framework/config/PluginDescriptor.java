/*
 * Stand-in for the plugin framework's PluginDescriptor (outside code): what plugin.json in a plugin jar says
 * of the plugin, read by PluginDescriptorReader.
 */
package com.valdador.plugin.framework.config;

import com.valdador.plugin.framework.Reference;
import com.valdador.plugin.framework.Version;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Data;

@Data
public class PluginDescriptor {

    private String key;

    private Details details = new Details();

    @Data
    public static class Details {

        private UriTemplate changelog;

        private UriTemplate documentation;

        private List<Requirement> requirements = new ArrayList<>();

        public Optional<UriTemplate> getChangelog() {
            return Optional.ofNullable(changelog);
        }

        public Optional<UriTemplate> getDocumentation() {
            return Optional.ofNullable(documentation);
        }
    }

    @Data
    public static class Requirement {

        private String id;

        private Version version;

        private boolean mandatory;
    }

    /**
     * URI with the placeholders {key} and {version}.
     */
    @Data
    public static class UriTemplate {

        private final String template;

        public URI build(Reference reference) {
            return URI.create(template.replace("{key}", reference.getKey())
                    .replace("{version}", reference.getVersion().toString()));
        }
    }
}
