/*
 * Breadth-first walk over a directed graph that collects edges rather than vertices.
 */
package com.valdador.autoupdate.server.channel.graph;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.jgrapht.DirectedGraph;

public class Traversal {

	/**
	 *	Each edge reachable from the start vertex, once, in breadth-first order.
	 */
	public static <V, E> List<E> traverseEdges(DirectedGraph<V, E> graph, V start) {
		List<E> edges = new ArrayList<>();
		Set<V> visited = new HashSet<>();
		Queue<V> queue = new ArrayDeque<>();
		visited.add(start);
		queue.add(start);
		while (!queue.isEmpty()) {
			for (E edge : graph.outgoingEdgesOf(queue.poll())) {
				edges.add(edge);
				V target = graph.getEdgeTarget(edge);
				// Set.add is false for a seen vertex, so each vertex is queued once but every edge
				// into it is still kept; for A→B, A→C, B→C this gives A→B, A→C, B→C.
				if (visited.add(target)) {
					queue.add(target);
				}
			}
		}
		return edges;
	}
}
