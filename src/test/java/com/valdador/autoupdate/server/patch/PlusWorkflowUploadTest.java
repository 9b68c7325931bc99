/*
 * Uploads raw PLUSWORKFLOW patches over HTTP and checks the stored archive, its diff, its notes
 * and its properties, then the ways an upload is refused. V1 and V2 are the old and new file sets:
 * keep.txt is unchanged, lib/changed.txt changes, removed.txt goes, and zeta.txt, lib/alpha.txt
 * and a release note arrive.
 */
package com.valdador.autoupdate.server.patch;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.google.common.collect.ImmutableMap;
import com.valdador.autoupdate.server.ServerTest;
import com.valdador.autoupdate.server.patch.storage.PatchStorage;
import com.valdador.autoupdate.server.patch.types.PlusWorkflowPatchFormat;

import java.io.File;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PlusWorkflowUploadTest extends ServerTest {

    private static final ImmutableMap<String, String> V1 = ImmutableMap.of(
            "keep.txt", "same", "lib/changed.txt", "old", "removed.txt", "gone");

    /**
     * The .patchnotes entry becomes a patch note and is not listed among the added files.
     */
    private static final ImmutableMap<String, String> V2 = ImmutableMap.<String, String>builder()
            .put("keep.txt", "same").put("lib/changed.txt", "new").put("zeta.txt", "z").put("lib/alpha.txt", "a")
            .put(".patchnotes/release.md", "---\ntitle: Release 2\nversion: \"2\"\nlang: en\n---\nWhat changed.")
            .build();

    @Autowired
    private PatchStorage storage;

    @Autowired
    private PatchRepository patches;

    @Test
    public void uploadStoresArchiveWithDiffPropertiesAndNotes() throws Exception {
        project("pw-upload", "PLUSWORKFLOW", "pw-upload-client", "pw-upload-token", false);

        upload("pw-upload", "1", "2", "{\"build\":\"42\"}", rawPatch(V1, V2), ADMIN).andExpect(status().isOk());
        // Uploading the same versions twice still leaves one patch row, as patchId below would
        // throw otherwise.
        upload("pw-upload", "1", "2", "{\"build\":\"42\"}", rawPatch(V1, V2), ADMIN).andExpect(status().isOk());
        String id = patchId("pw-upload", "1", "2");

        // Diff lists come back sorted, so lib/alpha.txt precedes zeta.txt; keep.txt is absent
        // since its md5 is the same in both lists.
        perform(get("/patches/{id}/diff", id), token("pw-upload-token"))
                .andExpect(jsonPath("$.added").value(contains("lib/alpha.txt", "zeta.txt")))
                .andExpect(jsonPath("$.updated").value(contains("lib/changed.txt")))
                .andExpect(jsonPath("$.deleted").value(contains("removed.txt")));
        // The note id is the file name without extension, and title, version and lang come from
        // its front matter.
        perform(get("/patches/{id}/notes", id), token("pw-upload-token"))
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].id").value("release"))
                .andExpect(jsonPath("$[0].title").value("Release 2"))
                .andExpect(jsonPath("$[0].version").value("2"))
                .andExpect(jsonPath("$[0].lang").value("en"))
                .andExpect(jsonPath("$[0].content").value("What changed."));

        Patch patch = patches.findOne(id);
        // Only the build prop is stored on the patch, so nothing else adds properties for this
        // format.
        assertThat(patch.getProperties()).extracting(p -> p.getKey() + "=" + p.getValue()).containsExactly("build=42");
        File stored = storage.read(patch).getFile();
        try (ZipFile archive = new ZipFile(stored)) {
            // The archive holds only the added and updated files under files/, plus index.json;
            // unchanged, deleted and note files are left out.
            assertThat(Collections.list(archive.entries()).stream().map(ZipEntry::getName).collect(Collectors.toList()))
                    .containsExactlyInAnyOrder("files/lib/alpha.txt", "files/zeta.txt", "files/lib/changed.txt", "index.json");
        }
        // The props are also written into the index inside the archive.
        assertThat(new PlusWorkflowPatchFormat(null).readIndex(stored).getProperties()).containsEntry("build", "42");
        assertThat(stored).exists();
    }

    @Test
    public void uploadRefusesCyclesForeignContentAndNonAdmins() throws Exception {
        project("pw-refuse", "PLUSWORKFLOW", "pw-refuse-client", "pw-refuse-token", false);
        byte[] raw = rawPatch(V1, V2);
        upload("pw-refuse", "1", "2", null, raw, ADMIN).andExpect(status().isOk());

        // A patch from 2 to 1 would close a loop with 1 to 2 and is refused.
        assertThat(failure(() -> upload("pw-refuse", "2", "1", null, raw, ADMIN))).isEqualTo("Cycle detected");
        // Content that is not a zip, or a zip without the two md5 lists, is not taken as a raw
        // patch.
        assertThat(failure(() -> upload("pw-refuse", "2", "3", null, "not a zip".getBytes(), ADMIN)))
                .startsWith("Upload content not handled by");
        assertThat(failure(() -> upload("pw-refuse", "2", "3", null, zip(V2), ADMIN)))
                .startsWith("Upload content not handled by");
        // No credentials and a wrong password give 401, while a valid client token gives 403
        // because uploads need the admin.
        upload("pw-refuse", "2", "3", null, raw, ANONYMOUS).andExpect(status().isUnauthorized());
        upload("pw-refuse", "2", "3", null, raw, basic("admin", "wrong")).andExpect(status().isUnauthorized());
        upload("pw-refuse", "2", "3", null, raw, token("pw-refuse-token")).andExpect(status().isForbidden());
        // After all the refusals only the first patch remains.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM PATCH WHERE CHANNEL_PROJECT_NAME = 'pw-refuse'", Integer.class)).isEqualTo(1);
    }
}
