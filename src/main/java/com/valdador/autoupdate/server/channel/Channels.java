/*
 * Builds an UpdateChannel around a channel loaded from the repository, giving it the repository,
 * the patch storage and the handler factory.
 */
package com.valdador.autoupdate.server.channel;

import com.valdador.autoupdate.server.patch.PatchHandlerFactory;
import com.valdador.autoupdate.server.patch.storage.PatchStorage;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

/**
 *	Gives the {@link UpdateChannel} of a stored channel.
 */
@Component
@AllArgsConstructor
public class Channels {

	private final ChannelRepository channelRepository;
	private final PatchStorage storage;
	private final PatchHandlerFactory patchHandlerFactory;

	public UpdateChannel get(Channel.ChannelId id) {
		// findOne yields null for an unknown id, and that null is passed on as is.
		return new UpdateChannel(channelRepository.findOne(id), channelRepository, storage, patchHandlerFactory);
	}
}
