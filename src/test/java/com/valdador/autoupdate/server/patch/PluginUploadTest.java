/*
 * Uploads PLUGIN jars over HTTP and checks what ends up on the patch. The stored file is the jar
 * itself, and properties are drawn from the details in plugin.json: requirements as a JSON list,
 * changelog and documentation links with their placeholders filled. Props sent with the upload are
 * kept beside them, and content that is not a jar is refused with a message naming that no handler
 * took it.
 */
package com.valdador.autoupdate.server.patch;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.entry;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableMap;
import com.valdador.autoupdate.server.ServerTest;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PluginUploadTest extends ServerTest {

    @Autowired
    private PatchRepository patches;

    @Test
    public void uploadStoresJarWithRequirementsAndTemplates() throws Exception {
        project("plugin-upload", "PLUGIN", "plugin-upload-client", "plugin-upload-token", false);
        byte[] jar = zip(ImmutableMap.of("Main.class", "code", "plugin.json", "{\"key\": \"com.example.reports\", \"details\": {"
                + "\"changelog\": \"https://example.com/{key}/{version}/changelog\","
                + "\"documentation\": \"https://docs.example.com/{key}/{version}\","
                + "\"requirements\": [{\"id\": \"core\", \"version\": \"2.1\", \"mandatory\": true},"
                + " {\"id\": \"charts\", \"version\": \"1.0.0\", \"mandatory\": false}]}}"));
        // Uploaded as admin with no props, so every property here comes from plugin.json.
        upload("plugin-upload", "1.0.0", "1.1.0", null, jar, ADMIN).andExpect(status().isOk());
        String id = patchId("plugin-upload", "1.0.0", "1.1.0");

        byte[] downloaded = perform(get("/patches/download/{id}", id), token("plugin-upload-token"))
                .andReturn().getResponse().getContentAsByteArray();
        assertThat(downloaded).isEqualTo(jar);
        Map<String, String> properties = properties(id);
        // Requirement versions come out in three parts: 2.1 becomes 2.1.0, while 1.0.0 stays as
        // given.
        assertThat(new ObjectMapper().readValue(properties.get("REQUIREMENTS"), List.class)).containsExactlyInAnyOrder(
                ImmutableMap.of("id", "core", "version", "2.1.0", "mandatory", true),
                ImmutableMap.of("id", "charts", "version", "1.0.0", "mandatory", false));
        // The {key} and {version} placeholders are filled with the plugin key and the patch's
        // target version, 1.1.0.
        assertThat(properties).containsEntry("CHANGELOG", "https://example.com/com.example.reports/1.1.0/changelog")
                .containsEntry("DOCUMENTATION", "https://docs.example.com/com.example.reports/1.1.0");
    }

    @Test
    public void uploadWithoutTemplatesOrJar() throws Exception {
        project("plugin-plain", "PLUGIN", "plugin-plain-client", "plugin-plain-token", false);
        byte[] jar = zip(ImmutableMap.of("plugin.json", "{\"key\": \"com.example.plain\"}"));
        // A jar with only a key yields an empty REQUIREMENTS list and no CHANGELOG or
        // DOCUMENTATION, while the uploaded props are kept as extra properties.
        upload("plugin-plain", "1.0.0", "1.1.0", "{\"channelNote\": \"plain\"}", jar, ADMIN).andExpect(status().isOk());

        assertThat(properties(patchId("plugin-plain", "1.0.0", "1.1.0")))
                .containsOnly(entry("REQUIREMENTS", "[]"), entry("channelNote", "plain"));
        assertThat(failure(() -> upload("plugin-plain", "1.1.0", "1.2.0", null, "not a jar".getBytes(), ADMIN)))
                .startsWith("Upload content not handled by");
    }

    private Map<String, String> properties(String patchId) {
        // Collects by key, which throws on a duplicate key, so this also proves keys are unique.
        return patches.findOne(patchId).getProperties().stream()
                .collect(Collectors.toMap(PatchProperty::getKey, PatchProperty::getValue));
    }
}
