/*
 * Patch formats a project can use, each mapped to a handler.
 */
package com.valdador.autoupdate.server.patch;

public enum PatchFormat {
    PLUSWORKFLOW, PLUGIN;
}
