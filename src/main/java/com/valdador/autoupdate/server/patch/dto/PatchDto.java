/*
 * Copies a Patch into a flat, mutable holder of strings, a date, two flags and a key-value map.
 * The constructor reads every value from the Patch once, and the setters afterwards change only
 * this object's fields. The two static from methods run the constructor over a collection or over
 * a single patch that may be null.
 */
package com.valdador.autoupdate.server.patch.dto;

import com.valdador.autoupdate.server.patch.Patch;
import com.valdador.autoupdate.server.patch.PatchProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatchDto {

    private String id;

    private String fromVersion;

    private String toVersion;

    private Date uploaded;

    private String checksum;

    private boolean archived;

    private boolean hasPatchNotes;

    private Map<String, String> properties = new HashMap<>();

    /**
     * Dereferences the id, both versions, the patch notes and the properties of the patch, so a
     * null value in any of them throws NullPointerException.
     */
    public PatchDto(Patch patch) {
        this.id = patch.getId().toString();
        this.fromVersion = patch.getFromVersion().getVersion();
        this.toVersion = patch.getToVersion().getVersion();
        this.uploaded = patch.getUploaded();
        this.checksum = patch.getChecksum();
        this.archived = patch.isArchived();
        // Only whether notes exist is kept, not the notes themselves.
        this.hasPatchNotes = !patch.getPatchNotes().isEmpty();

        // put the object's properties on the map
        for (PatchProperty p : patch.getProperties()) {
            // If a key repeats, the later property overwrites the earlier one, so the map keeps
            // the last value per key in iteration order.
            properties.put(p.getKey(), p.getValue());
        }
    }

    /**
     * Keeps input order, and empty input gives an empty list; unlike the single-patch overload
     * there is no null check, so a null collection or element throws.
     */
    public static List<PatchDto> from(Collection<Patch> patches) {
        List<PatchDto> dtos = new ArrayList<>();
        for (Patch patch : patches) {
            dtos.add(new PatchDto(patch));
        }
        return dtos;
    }

    public static PatchDto from(Patch patch) {
        // Null in gives null out instead of an exception.
        return patch != null ? new PatchDto(patch) : null;
    }

    public String getId() {
        return id;
    }

    public String getFromVersion() {
        return fromVersion;
    }

    public String getToVersion() {
        return toVersion;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public String getChecksum() {
        return checksum;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isHasPatchNotes() {
        return hasPatchNotes;
    }

    /**
     * Returns the live map, so edits by the caller change this object.
     */
    public Map<String, String> getProperties() {
        return properties;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromVersion(String fromVersion) {
        this.fromVersion = fromVersion;
    }

    public void setToVersion(String toVersion) {
        this.toVersion = toVersion;
    }

    public void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setHasPatchNotes(boolean hasPatchNotes) {
        this.hasPatchNotes = hasPatchNotes;
    }

    /**
     * Replaces the map reference; passing null makes getProperties return null.
     */
    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

}
