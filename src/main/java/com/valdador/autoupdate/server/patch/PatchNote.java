/*
 * JPA entity stored in patch_note, holding one parsed note: its id, title, markdown content,
 * version and language, plus a required many-to-one link to its Patch.
 */
package com.valdador.autoupdate.server.patch;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Entity
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "patch_note")
public class PatchNote {

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Column(name = "note_id")
    private String noteId;

    @Column
    private String title;

    @Column
    private String content;

    @Column
    private String version;

    @Column
    private String lang;

    @ManyToOne
    @JoinColumn(name = "patch_id", nullable = false)
    private Patch patch;

    /**
     * Takes content first but forwards the values in the all-args order (id, noteId, title,
     * content, version, lang, patch). It leaves id for generation and patch null, so patch must be
     * set before saving because patch_id is not nullable.
     */
    public PatchNote(String content, String noteId, String title, String version, String lang) {
        this(null, noteId, title, content, version, lang, null);
    }
}
