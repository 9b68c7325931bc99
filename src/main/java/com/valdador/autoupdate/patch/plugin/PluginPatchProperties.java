package com.valdador.autoupdate.patch.plugin;

import lombok.Value;

/**
 *	Properties that a PLUGIN patch adds to its patch.
 */
public class PluginPatchProperties {

    /** Requirements of the plugin, a JSON list of {@link PluginRequirement}. */
    public static final String REQUIREMENTS = "REQUIREMENTS";

    /** URI of the plugin's changelog for the patch's version. */
    public static final String CHANGELOG = "CHANGELOG";

    /** URI of the plugin's documentation for the patch's version. */
    public static final String DOCUMENTATION = "DOCUMENTATION";

    @Value
    public static class PluginRequirement {
        String id;
        String version;
        boolean mandatory;
    }
}
