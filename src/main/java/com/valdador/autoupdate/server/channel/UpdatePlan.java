package com.valdador.autoupdate.server.channel;

import com.valdador.autoupdate.server.patch.Patch;
import com.valdador.autoupdate.server.patch.Version;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 *	Newest version of a channel and the patches that lead to it, in the order they apply.
 */
@Getter
@RequiredArgsConstructor
public class UpdatePlan {

	public static final UpdatePlan EMPTY = new UpdatePlan(null);

	private final Version version;

	private final List<Patch> patches = new ArrayList<>();

	public void addPatch(Patch patch) {
		patches.add(patch);
	}
}
