/*
 * A persisted patch: the channel it belongs to, its source and target versions, its upload time,
 * checksum and archived flag, and the properties and notes it owns. Properties and notes are
 * loaded eagerly, with one subselect per list, and their rows follow the patch through cascade and
 * orphan removal, so an entry dropped from a list is deleted when the patch is saved. The add
 * methods replace entries by key or note id rather than adding duplicates.
 */
package com.valdador.autoupdate.server.patch;

import com.valdador.autoupdate.patch.PatchMeta;
import com.valdador.autoupdate.server.channel.Channel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.persistence.AttributeOverride;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 *	Patch of a channel from one version to another, an edge of the channel graph.
 */
@Entity
@Getter
@EqualsAndHashCode(of = "id")
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class Patch {

    /**
     * Holds the UUID as text; equality and hash code use only this id.
     */
    @Id
    private String id;

    @ManyToOne
    private Channel channel;

    /**
     * Both versions embed the same Version type, so each maps its single field to its own column;
     * without the overrides the two would clash on one column name.
     */
    @Embedded
    @AttributeOverride(name = "version", column = @Column(name = "from_version"))
    private Version fromVersion;

    @Embedded
    @AttributeOverride(name = "version", column = @Column(name = "to_version"))
    private Version toVersion;

    @Temporal(TemporalType.TIMESTAMP)
    private Date uploaded;

    @Setter
    private String checksum;

    private boolean archived;

    @OneToMany(mappedBy = "patch", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SUBSELECT)
    private List<PatchProperty> properties = new ArrayList<>();

    @OneToMany(mappedBy = "patch", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SUBSELECT)
    private List<PatchNote> patchNotes = new ArrayList<>();

    /**
     * The upload time is taken when the object is built, not when it is saved.
     */
    public Patch(UUID id, Channel channel, Version fromVersion, Version toVersion) {
        this.id = id.toString();
        this.channel = channel;
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
        this.uploaded = new Date();
    }

    /**
     * Only sets the flag; the returned patch must be saved for it to take effect, as the tests do
     * through the repository.
     */
    public Patch archive() {
        archived = true;
        return this;
    }

    /**
     *	Sets a property, replacing the value of a property with the same key.
     */
    public void addProperty(String key, String value) {
        // Removing first keeps keys unique; with orphan removal the replaced property row is
        // deleted on save.
        properties.removeIf(property -> property.getKey().equals(key));
        properties.add(new PatchProperty(this, key, value));
    }

    /**
     *	Sets a patch note, replacing the note with the same id.
     */
    public void addPatchNote(PatchNote patchNote) {
        patchNotes.removeIf(note -> note.getNoteId().equals(patchNote.getNoteId()));
        // The note's back reference must point here, since the mapping is owned by the note's
        // patch field.
        patchNote.setPatch(this);
        patchNotes.add(patchNote);
    }

    public PatchMeta asPatchMeta() {
        return new PatchMeta(toVersion.getVersion());
    }
}
