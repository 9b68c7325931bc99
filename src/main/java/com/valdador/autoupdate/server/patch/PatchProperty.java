/*
 * JPA entity for one key and value pair attached to a patch, with a sequence-generated id.
 */
package com.valdador.autoupdate.server.patch;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Entity
@Getter
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class PatchProperty {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE)
    private Long id;

    @ManyToOne
    private Patch patch;

    @Column(name = "property_key")
    private String key;

    @Column(name = "property_value")
    private String value;

    /**
     * Package-private, so properties are created only from the patch package.
     */
    PatchProperty(Patch patch, String key, String value) {
        this.patch = patch;
        this.key = key;
        this.value = value;
    }
}
