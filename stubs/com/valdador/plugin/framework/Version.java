/*
 * Stand-in for the plugin framework's Version (outside code): a plugin version, parsed as an OSGi version.
 */
package com.valdador.plugin.framework;

import com.fasterxml.jackson.annotation.JsonCreator;

public final class Version {

    private final org.osgi.framework.Version version;

    private Version(org.osgi.framework.Version version) {
        this.version = version;
    }

    @JsonCreator
    public static Version parse(String version) {
        return new Version(org.osgi.framework.Version.parseVersion(version));
    }

    @Override
    public String toString() {
        return version.toString();
    }
}
