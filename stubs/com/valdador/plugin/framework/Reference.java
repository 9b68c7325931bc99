/*
 * Stand-in for the plugin framework's Reference (outside code): a plugin's key at one version.
 */
package com.valdador.plugin.framework;

import lombok.Value;

@Value(staticConstructor = "of")
public class Reference {
    String key;
    Version version;
}
