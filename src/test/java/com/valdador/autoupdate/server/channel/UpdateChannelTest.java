/*
 * Exercises update channels directly through the Channels bean rather than HTTP. Each helper
 * upload writes a temporary raw zip whose only file is version.txt, hands it to the channel and
 * deletes it afterwards. The resulting graph is then checked for shortest paths, update plans, the
 * effect of archiving a patch and the split of available patches into upgrades and downgrades.
 */
package com.valdador.autoupdate.server.channel;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.common.collect.ImmutableMap;
import com.google.common.io.Files;
import com.valdador.autoupdate.server.ServerTest;
import com.valdador.autoupdate.server.channel.graph.AvailablePatches;
import com.valdador.autoupdate.server.patch.Patch;
import com.valdador.autoupdate.server.patch.PatchRepository;
import com.valdador.autoupdate.server.patch.Version;
import com.valdador.autoupdate.server.patch.dto.PatchDto;
import com.valdador.autoupdate.server.patch.storage.PatchStorage;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class UpdateChannelTest extends ServerTest {

    private static final Channel.ChannelId STABLE = Channel.ChannelId.of("stable", "plans");

    @Autowired
    private Channels channels;

    @Autowired
    private PatchStorage storage;

    @Autowired
    private PatchRepository patches;

    @Test
    public void plansShortestPathToNewestVersion() throws Exception {
        project("plans", "PLUSWORKFLOW", "plans-client", "plans-token", false);
        // The graph built here has the edges ANY to 1, 1 to 2, 2 to 3, and the direct edge 1 to 3.
        upload(channels.get(STABLE), "ANY", "1");
        upload(channels.get(STABLE), "1", "2");
        upload(channels.get(STABLE), "2", "3");
        Patch oneToThree = upload(channels.get(STABLE), "1", "3");
        // Uploading 1 to 2 again through this held instance still leaves a path of one single
        // patch between 1 and 2.
        UpdateChannel stable = channels.get(STABLE);
        upload(stable, "1", "2");
        assertThat(path(stable.graph().shortestPath(new Version("1"), new Version("2")))).containsExactly("1-2");

        // From 1 the direct edge 1 to 3 wins over 1-2-3, since it takes one patch instead of two.
        UpdatePlan fromOne = channels.get(STABLE).checkUpdates(new Version("1"));
        assertThat(fromOne.getVersion()).isEqualTo(new Version("3"));
        assertThat(path(fromOne.getPatches())).containsExactly("1-3");
        // The checksum recorded on the patch equals the md5 of the stored archive file.
        assertThat(fromOne.getPatches().get(0).getChecksum())
                .isEqualTo(md5(Files.toByteArray(storage.read(oneToThree).getFile())));
        // Version 7 is not in the graph, so the plan starts from ANY: ANY to 1, then 1 to 3.
        assertThat(path(channels.get(STABLE).checkUpdates(new Version("7")).getPatches())).containsExactly("ANY-1", "1-3");
        // At the newest version the plan keeps that version but holds no patches.
        UpdatePlan fromThree = channels.get(STABLE).checkUpdates(new Version("3"));
        assertThat(fromThree.getVersion()).isEqualTo(new Version("3"));
        assertThat(fromThree.getPatches()).isEmpty();
        assertThat(path(channels.get(STABLE).graph().shortestPath(new Version("1"), new Version("3")))).containsExactly("1-3");
        assertThat(PatchDto.from(fromOne.getPatches()).get(0).getToVersion()).isEqualTo("3");

        // Once the direct edge is archived and saved, the plan from 1 falls back to the two-step
        // path.
        patches.save(patches.findOne(oneToThree.getId()).archive());
        assertThat(path(channels.get(STABLE).checkUpdates(new Version("1")).getPatches())).containsExactly("1-2", "2-3");
    }

    @Test
    public void availablePatchesSplitUpgradesFromDowngrades() throws Exception {
        project("available", "PLUSWORKFLOW", "available-client", "available-token", false);
        Channel.ChannelId id = Channel.ChannelId.of("stable", "available");
        upload(channels.get(id), "ANY", "1");
        upload(channels.get(id), "1", "2");
        upload(channels.get(id), "2", "3");
        upload(channels.get(id), "1", "3");

        // From 2, upgrades are 2-3 and 1-3 and downgrades hold ANY-1; 1-2 leads to the current
        // version and is in neither list.
        AvailablePatches fromTwo = channels.get(id).graph().availablePatches(new Version("2"));
        assertThat(path(fromTwo.getUpgrades())).containsExactlyInAnyOrder("2-3", "1-3");
        assertThat(path(fromTwo.getDowngrades())).containsExactly("ANY-1");
        assertThat(fromTwo.getNewest().getToVersion()).isEqualTo(new Version("3"));
        // From ANY every patch counts as an upgrade, newest target first: two patches to 3, then
        // 2, then 1.
        assertThat(channels.get(id).graph().availablePatches(Version.ANY).getUpgrades())
                .extracting(patch -> patch.getToVersion().getVersion()).containsExactly("3", "3", "2", "1");
        assertThat(channels.get(id).newestPatch().get().getToVersion()).isEqualTo(new Version("3"));
    }

    private Patch upload(UpdateChannel channel, String from, String to) throws Exception {
        File raw = File.createTempFile("raw", ".zip");
        // A patch from ANY has no old files, so its old checksum list is empty.
        Map<String, String> oldFiles = from.equals("ANY") ? Collections.emptyMap() : ImmutableMap.of("version.txt", from);
        Files.write(rawPatch(oldFiles, ImmutableMap.of("version.txt", to)), raw);
        try {
            return channel.upload(new Version(from), new Version(to), raw, Collections.emptyMap());
        } finally {
            // Deleted in finally so the temporary raw file goes even when the upload throws.
            raw.delete();
        }
    }

    /**
     * Turns patches into from-to labels such as 1-3 for comparison.
     */
    private static List<String> path(List<Patch> patches) {
        return patches.stream().map(p -> p.getFromVersion().getVersion() + "-" + p.getToVersion().getVersion())
                .collect(Collectors.toList());
    }
}
