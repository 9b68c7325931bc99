/*
 * Immutable view of a patch note, built from a PatchNote by from.
 */
package com.valdador.autoupdate.server.patch.dto;

import com.valdador.autoupdate.server.patch.PatchNote;

import lombok.Value;

@Value
public class PatchNoteDto {

    String id;

    String title;

    String content;

    String version;

    String lang;

    public static PatchNoteDto from(PatchNote note) {
        return new PatchNoteDto(note.getNoteId(), note.getTitle(), note.getContent(), note.getVersion(), note.getLang());
    }
}
