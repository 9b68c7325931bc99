/*
 * Checks downloads of a PLUGIN patch over HTTP: permitted clients get the uploaded bytes, plain or
 * gzip-compressed by their client setting, while other clients, unknown tokens, unknown ids and
 * archived patches are refused. It ends by reading the event rows that the upload and the
 * downloads left for the patch.
 */
package com.valdador.autoupdate.server.patch;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.google.common.collect.ImmutableMap;
import com.valdador.autoupdate.server.ServerTest;

import java.io.ByteArrayInputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class DownloadTest extends ServerTest {

    @Test
    public void clientsDownloadPermittedPatchesUntilArchived() throws Exception {
        project("dl", "PLUGIN", "dl-plain", "dl-plain-token", false);
        project("dl-other", "PLUGIN", "dl-other", "dl-other-token", false);
        // A second client with compression on, permitted on the same project, added by hand
        // because project creates one client each.
        jdbc.update("INSERT INTO CLIENT (ID, NAME, API_TOKEN, COMPRESS_PATCHES) VALUES ('dl-gzip', 'dl-gzip', 'dl-gzip-token', TRUE)");
        jdbc.update("INSERT INTO PROJECT_PERMITTED_CLIENTS (PROJECT_NAME, PERMITTED_CLIENTS_ID) VALUES ('dl', 'dl-gzip')");
        byte[] jar = zip(ImmutableMap.of("plugin.json", "{\"key\": \"dl\"}"));
        upload("dl", "1.0.0", "2.0.0", null, jar, ADMIN).andExpect(status().isOk());
        String id = patchId("dl", "1.0.0", "2.0.0");

        // The plain client gets the jar byte for byte; the gzip client's bytes match it after
        // decompressing.
        assertThat(download(id, "dl-plain-token", "production")).isEqualTo(jar);
        assertThat(IOUtils.toByteArray(new GZIPInputStream(new ByteArrayInputStream(download(id, "dl-gzip-token", "staging")))))
                .isEqualTo(jar);
        // A valid token of a client not permitted on this project gives 403, while an unknown
        // token gives 401.
        perform(get("/patches/download/{id}", id), token("dl-other-token")).andExpect(status().isForbidden());
        perform(get("/patches/{id}/notes", id), token("dl-other-token")).andExpect(status().isForbidden());
        perform(get("/patches/download/{id}", id), token("no-such-token")).andExpect(status().isUnauthorized());
        assertThat(failure(() -> download("no-such-patch", "dl-plain-token", null))).isEqualTo("No patch with given id");

        perform(delete("/patches/{id}", id), token("dl-plain-token")).andExpect(status().isForbidden());
        // Deleting is for the admin only; it archives the patch, after which downloads fail with
        // the message below.
        perform(delete("/patches/{id}", id), ADMIN).andExpect(status().isOk());
        assertThat(failure(() -> download(id, "dl-plain-token", null))).isEqualTo("Patch is archived");

        // Events come in id order: the upload has no client or environment, each download records
        // the client id and the clientEnv parameter, and refused downloads add no row.
        assertThat(jdbc.queryForList("SELECT TYPE, CLIENT, CLIENT_ENV FROM EVENT WHERE PATCH_ID = ? ORDER BY ID", id))
                .extracting(row -> row.get("TYPE") + " " + row.get("CLIENT") + " " + row.get("CLIENT_ENV"))
                .containsExactly("UPLOAD null null", "DOWNLOAD dl-plain production", "DOWNLOAD dl-gzip staging");
    }

    private byte[] download(String id, String apiToken, String clientEnv) throws Exception {
        // Expects 200 and returns the raw response bytes.
        return perform(get("/patches/download/{id}", id).param("clientEnv", clientEnv), token(apiToken))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
    }
}
