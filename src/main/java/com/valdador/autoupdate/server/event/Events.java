/*
 * Writes one EVENT row for each patch upload or download. The row takes its id from
 * HIBERNATE_SEQUENCE and the current time as its date. The client comes from the current request's
 * security context.
 */
package com.valdador.autoupdate.server.event;

import static valdador.jooq.Sequences.HIBERNATE_SEQUENCE;
import static valdador.jooq.Tables.EVENT;

import com.valdador.autoupdate.server.client.Client;
import com.valdador.autoupdate.server.patch.Patch;
import com.valdador.autoupdate.server.security.ClientAuth;

import java.sql.Timestamp;

import lombok.AllArgsConstructor;

import org.jooq.DSLContext;
import org.springframework.stereotype.Component;

/**
 *	Records uploads and downloads of patches in the EVENT table.
 */
@Component
@AllArgsConstructor
public class Events {

    private final DSLContext dsl;

    public void patchUpload(Patch patch) {
        record("UPLOAD", patch, null);
    }

    public void patchDownload(Patch patch, String clientEnv) {
        record("DOWNLOAD", patch, clientEnv);
    }

    private void record(String type, Patch patch, String clientEnv) {
        // Null when the caller is not a client, for example an admin upload, and then CLIENT is
        // stored as null.
        Client client = ClientAuth.getAuthenticatedClient();
        dsl.insertInto(EVENT)
                .set(EVENT.ID, HIBERNATE_SEQUENCE.nextval())
                .set(EVENT.DATE, new Timestamp(System.currentTimeMillis()))
                .set(EVENT.TYPE, type)
                .set(EVENT.CLIENT, client != null ? client.getId() : null)
                .set(EVENT.CLIENT_ENV, clientEnv)
                .set(EVENT.PATCH_ID, patch.getId())
                .execute();
    }
}
