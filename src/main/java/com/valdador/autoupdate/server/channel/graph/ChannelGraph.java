/*
 * Models a channel's versions as a directed graph: each non-archived patch is an edge from its
 * source version to its target version, and Version.ANY is always a vertex. Newest-version lookups
 * walk the graph depth first and compare the patches that end in versions with no outgoing patch.
 * Versions are ordered by the channel format's handler, with upload time breaking ties. The graph
 * also answers shortest patch chains, lists upgrades and downgrades for a version, and tests for
 * cycles by adding a patch temporarily.
 */
package com.valdador.autoupdate.server.channel.graph;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.valdador.autoupdate.server.channel.UpdateChannel;
import com.valdador.autoupdate.server.patch.Patch;
import com.valdador.autoupdate.server.patch.PatchFormat;
import com.valdador.autoupdate.server.patch.PatchHandler;
import com.valdador.autoupdate.server.patch.PatchHandlerFactory;
import com.valdador.autoupdate.server.patch.Version;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.NonNull;

import org.jgrapht.alg.CycleDetector;
import org.jgrapht.alg.DijkstraShortestPath;
import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.traverse.DepthFirstIterator;

public class ChannelGraph extends DefaultDirectedGraph<Version, Patch> {

	private final UpdateChannel channel;

	private final PatchHandlerFactory patchHandlerFactory;

	public ChannelGraph(@NonNull final UpdateChannel channel,
						@NonNull final PatchHandlerFactory patchHandlerFactory) {
		super(Patch.class);
		this.channel = channel;
		this.patchHandlerFactory = patchHandlerFactory;
		init();
	}

	private void init() {
		addVertex(Version.ANY);
		for (Patch patch : channel.getPatches()) {
			if (!patch.isArchived()) {
				Version from = patch.getFromVersion();
				Version to = patch.getToVersion();
				addVertex(from);
				addVertex(to);
				// DefaultDirectedGraph allows one edge per ordered pair of vertices, so a second
				// unarchived patch with the same from and to is not added.
				addEdge(from, to, patch);
			}
		}
	}

	public Patch findNewest() {
		// A null start lets the depth-first iterator cover every vertex across components, so this
		// finds the newest patch in the whole graph.
		return findNewest(null);
	}

	public Patch findNewest(Version source) {
		// The first pass covers the sinks reachable from source and the second those reachable
		// from ANY, merged into one winner; an unknown source makes the first pass yield null.
		Patch newest = doFindNewest(null, source);
		newest = doFindNewest(newest, Version.ANY);
		return newest;
	}

	private Patch doFindNewest(Patch newest, Version source) {
		if (source != null && !containsVertex(source)) {
			return null;
		}
		DepthFirstIterator<Version, Patch> iterator = new DepthFirstIterator<>(this, source);
		while (iterator.hasNext()) {
			Version v = iterator.next();
			// A version with no outgoing patch ends a chain, and every patch arriving there is a
			// candidate.
			if (outgoingEdgesOf(v).isEmpty()) {
				newest = newestPatch(newest, incomingEdgesOf(v));
			}
		}
		return newest;
	}

	public boolean willCreateCycle(Patch patch) {
		Version from = patch.getFromVersion();
		Version to = patch.getToVersion();
		boolean added = false;
		try {
			addVertex(from);
			addVertex(to);
			// addEdge returns false when the pair already has an edge, so added tells the clean-up
			// whether this call created it.
			added = addEdge(from, to, patch);
			CycleDetector<Version, Patch> cycleDetector = new CycleDetector<>(this);
			return cycleDetector.detectCycles();
		} finally { //always clean-up, leaving an edge that was already there
			if (added) {
				removeEdge(patch);
			}
			// A vertex is removed only when no edge touches it, so versions used by other patches
			// stay.
			if (edgesOf(from).isEmpty()) {
				removeVertex(from);
			}
			if (edgesOf(to).isEmpty()) {
				removeVertex(to);
			}
		}
	}

	public AvailablePatches availablePatches(final Version version) {
		List<Patch> reachable = containsVertex(version) ? Traversal.traverseEdges(this, version) : ImmutableList.of();
		List<Patch> fromAnyVersion = Traversal.traverseEdges(this, Version.ANY);
		PatchHandler handler = patchHandlerFactory.patchHandler(channel.getChannel().getPatchFormat());
		// Versions are ordered by the format handler comparing their version values, not by any
		// natural ordering of Version.
		Comparator<Version> versionComparator = Comparator.comparing(Version::getVersion, handler::compare);
		Comparator<Patch> patchComparator = Comparator.comparing(Patch::getToVersion, versionComparator);
		List<Patch> patchesFromNewest = Stream.of(reachable, fromAnyVersion)
				.flatMap(Collection::stream)
				.distinct()
				.sorted(patchComparator.reversed())
				.collect(Collectors.toList());
		AvailablePatches.AvailablePatchesBuilder result = AvailablePatches.builder();
		patchesFromNewest.forEach(patch -> {
			// With version 1.1 and patches to 1.2, 1.1 and 1.0, the patch to 1.2 is an upgrade,
			// the one to 1.0 a downgrade, and the one to 1.1 is left out; for ANY every patch is
			// an upgrade.
			if (version.equals(Version.ANY) || versionComparator.compare(patch.getToVersion(), version) > 0) {
				result.upgrade(patch);
			} else if (!patch.getToVersion().equals(version)) {
				result.downgrade(patch);
			}
		});
		// The newest is the first patch after the descending sort, or null when no patch is
		// reachable.
		return result.newest(Iterables.getFirst(patchesFromNewest, null)).build();
	}

	private Patch newestPatch(Patch current, Set<Patch> edges) {
		Set<Patch> merged = new HashSet<>(edges);
		if (current != null) {
			merged.add(current);
		}
		return newestPatch(merged);
	}

	private Patch newestPatch(Set<Patch> edges) {
		Patch newest = null;
		for (Patch patch : edges) {
			newest = newest != null ? newestPatch(newest, patch) : patch;
		}
		return newest;
	}

	private Patch newestPatch(Patch patch1, Patch patch2) {
		PatchFormat patchFormat = channel.getChannel().getPatchFormat();
		int comparision = patchHandlerFactory.patchHandler(patchFormat)
				.compare(patch1.getToVersion().getVersion(), patch2.getToVersion().getVersion());
		if (comparision > 0) {
			return patch1;
		}
		if (comparision < 0) {
			return patch2;
		}
		// For equal target versions the later upload wins, and on equal upload times patch2 is
		// returned.
		if (patch1.getUploaded().after(patch2.getUploaded())) {
			return patch1;
		}
		return patch2;
	}

	public List<Patch> shortestPath(Version from, Version to) {
		if (containsVertex(from) && containsVertex(to)) {
			DijkstraShortestPath<Version, Patch> shortestPath = new DijkstraShortestPath<>(this, from, to);
			// Returns an empty list, never null, when either version is missing or no path exists.
			return Optional.ofNullable(shortestPath.getPathEdgeList()).orElse(Collections.emptyList());
		} else {
			return Collections.emptyList();
		}
	}
}
