/*
 * Wraps one stored channel and a graph of its patches to answer update checks and accept patch
 * uploads. The ChannelGraph is built once, in the constructor, from the channel's patch list.
 * checkUpdates asks it for the newest reachable version and a shortest chain of patches, filling
 * in missing MD5 checksums from the stored archives. upload finds or creates the patch for a
 * version pair, rejects cycles, streams the transformed archive into storage and saves the
 * channel.
 */
package com.valdador.autoupdate.server.channel;

import com.google.common.hash.Hashing;
import com.google.common.hash.HashingInputStream;
import com.valdador.autoupdate.server.channel.graph.ChannelGraph;
import com.valdador.autoupdate.server.patch.Patch;
import com.valdador.autoupdate.server.patch.PatchHandler;
import com.valdador.autoupdate.server.patch.PatchHandlerFactory;
import com.valdador.autoupdate.server.patch.Version;
import com.valdador.autoupdate.server.patch.storage.PatchStorage;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.jgrapht.GraphPath;
import org.jgrapht.alg.DijkstraShortestPath;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.util.Assert;

public class UpdateChannel {

	private static final Logger log = LoggerFactory.getLogger(UpdateChannel.class);

	private final Channel channel;
	private final ChannelRepository channelRepository;
	private final PatchStorage storage;
	private final ChannelGraph graph;
	private final PatchHandlerFactory patchHandlerFactory;

	public UpdateChannel(Channel channel,
				  ChannelRepository channelRepository,
				  PatchStorage storage,
				  PatchHandlerFactory patchHandlerFactory) {
		Assert.notNull(channel);
		Assert.notNull(storage);
		Assert.notNull(channelRepository);

		this.channel = channel;
		this.storage = storage;
		this.channelRepository = channelRepository;
		this.patchHandlerFactory = patchHandlerFactory;
		// The graph reads this channel's patches while it is being constructed, so channel must
		// already be assigned above.
		this.graph = new ChannelGraph(this, patchHandlerFactory);
	}

	public Channel.ChannelId id() {
		return channel.getId();
	}

	public List<Patch> getPatches() {
		return Collections.unmodifiableList(channel.getPatches());
	}

	public ChannelGraph graph() {
		return graph;
	}

	public Optional<Patch> newestPatch() {
		return Optional.ofNullable(graph.findNewest());
	}

	/**
	 *	Look for newest patch available from given version in channel graph.
	 *	<p>
	 *	    If version is not in channel graph, the search starts from {@link Version#ANY}.
	 *	    Missing checksums of patches on the update path are computed from stored archives.
	 *	</p>
	 */
	@SneakyThrows
	public UpdatePlan checkUpdates(Version version) {
		// An unknown version falls back to ANY, so the plan is built from patches that apply to
		// any version.
		if (!graph.containsVertex(version)) {
			version = Version.ANY;
		}
		Patch newest = graph.findNewest(version);
		if (newest == null) {
			log.info("No newest version for {} in channel {}", version, channel);
			return UpdatePlan.EMPTY;
		}
		UpdatePlan plan = new UpdatePlan(newest.getToVersion());
		// Already on the newest version: the plan names that version but holds no patches.
		if (newest.getToVersion().equals(version)) {
			log.info("No updates found from {} to {} in channel {}", version, newest.getToVersion(), channel);
			return plan;
		}
		log.info("Found newest version {} with ability to update from {} in channel {}",
				newest.getToVersion(), version, channel);
		// For example, with patches 1.0→1.1, 1.1→1.2 and ANY→1.2, version 1.0 gets 1.0→1.1 then
		// 1.1→1.2, added to the plan in path order.
		GraphPath<Version, Patch> updatePath = updatePath(version, newest.getToVersion());
		for (Patch patch : updatePath.getEdgeList()) {
			plan.addPatch(patch);
			if (patch.getChecksum() == null) {
				Resource patchArchive = storage.read(patch);
				try (HashingInputStream in = new HashingInputStream(Hashing.md5(), patchArchive.getInputStream())) {
					byte[] buf = new byte[1000000];
					// IOUtils.read fills the buffer unless the stream ends, so a short count marks
					// the end, and by then the hashing stream has seen every byte.
					while (IOUtils.read(in, buf) == buf.length) {}
					patch.setChecksum(in.hash().toString());
				}
			}
		}
		return plan;
	}

	private GraphPath<Version, Patch> updatePath(Version version, Version newest) {
		// The graph has no weights, so each patch counts 1.0 and the shortest path is the one with
		// the fewest patches.
		DijkstraShortestPath<Version, Patch> shortestPath = new DijkstraShortestPath<>(graph, version, newest);
		// If findNewest reached newest only through its ANY pass, no path starts at version, so
		// the search restarts from ANY.
		if (shortestPath.getPath() == null) {
			shortestPath = new DijkstraShortestPath<>(graph, Version.ANY, newest);
		}
		return shortestPath.getPath();
	}

	/**
	 * Synchronized so concurrent uploads cannot interleave finding the patch, the cycle check and
	 * the add to the list.
	 */
	public synchronized Patch upload(final Version fromVersion,
									 final Version toVersion,
									 final File patchArchive,
									 final Map<String, String> properties) throws IOException {
		// An upload for an existing from/to pair reuses that patch, so the new archive is stored
		// for it and the properties are added to it.
		final Patch patch = getPatch(fromVersion, toVersion);
		for (String key : properties.keySet()) {
			patch.addProperty(key, properties.get(key));
		}
		// Checked before anything is written, so a rejected patch leaves storage and the channel
		// list unchanged.
		if (graph.willCreateCycle(patch)) {
			throw new IllegalStateException("Cycle detected");
		}
		PatchHandler handler = patchHandlerFactory.patchHandler(channel.getPatchFormat());
		if (handler.transforms(patchArchive)) {
			log.info("Uploading patch {} to channel {} using {}", patch.getId(), channel, handler);
			storage.store(patch, new PatchStorage.StorageOutput() {
				@Override
				public void store(OutputStream out) throws IOException {
					// The handler writes the transformed archive to the storage stream and reports
					// extra properties and patch notes, which are copied onto the patch.
					PatchHandler.PatchDescriptor descriptor = handler.transform(patch.asPatchMeta(), patchArchive, out, properties);
					descriptor.getProperties().forEach(patch::addProperty);
					descriptor.getPatchNotes().forEach(patch::addPatchNote);
				}
			});
			if (!channel.getPatches().contains(patch)) {
				channel.getPatches().add(patch);
			}
			channelRepository.save(channel);
			return patch;
		} else {
			throw new IllegalStateException("Upload content not handled by " + handler);
		}
	}

	private Patch getPatch(final Version fromVersion, final Version toVersion) {
		for (Patch patch : channel.getPatches()) {
			if (patch.getFromVersion().equals(fromVersion) &&
					patch.getToVersion().equals(toVersion)) {
				return patch;
			}
		}
		return new Patch(UUID.randomUUID(), channel, fromVersion, toVersion);
	}

	public Channel getChannel() {
		return channel;
	}
}
