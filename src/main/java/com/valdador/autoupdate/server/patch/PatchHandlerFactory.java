/*
 * Spring component that builds a fresh PatchHandler on every call for the given format, and only
 * the PLUSWORKFLOW handler receives the shared PatchNoteReader.
 */
package com.valdador.autoupdate.server.patch;

import com.valdador.autoupdate.server.patch.types.PluginPatchFormat;
import com.valdador.autoupdate.server.patch.types.PlusWorkflowPatchFormat;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class PatchHandlerFactory {

    private final PatchNoteReader patchNoteReader;

    public PatchHandler patchHandler(PatchFormat format) {
        switch (format) {
            case PLUSWORKFLOW:
                return new PlusWorkflowPatchFormat(patchNoteReader);
            case PLUGIN:
                return new PluginPatchFormat();
            default:
                // Reached only by an enum constant added without a case here; a null format fails
                // earlier, at the switch.
                throw new IllegalStateException();
        }
    }
}
