package com.valdador.autoupdate.server.channel.graph;

import com.valdador.autoupdate.server.patch.Patch;

import java.util.List;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 *	Patches of a channel graph seen from one version, each list newest first.
 */
@Value
@Builder
public class AvailablePatches {

	Patch newest;

	/**
	 * Lombok adds builder methods that add one patch at a time to each list.
	 */
	@Singular
	List<Patch> upgrades;

	@Singular
	List<Patch> downgrades;
}
