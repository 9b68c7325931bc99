/*
 * JPA entity for a project, keyed by name. It holds the patch format of its channels and the
 * clients permitted to use it.
 */
package com.valdador.autoupdate.server.project;

import com.valdador.autoupdate.server.client.Client;
import com.valdador.autoupdate.server.patch.PatchFormat;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Entity
@Getter
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class Project {

    @Id
    private String name;

    /**
     * Kept as the enum constant's name.
     */
    @Enumerated(EnumType.STRING)
    private PatchFormat patchFormat;

    /**
     * Loaded eagerly for HasAccess, where contains relies on Client equality by id.
     */
    @ManyToMany(fetch = FetchType.EAGER)
    private Set<Client> permittedClients = new HashSet<>();
}
