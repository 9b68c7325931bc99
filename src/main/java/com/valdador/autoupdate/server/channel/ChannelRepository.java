/*
 * Spring Data CRUD store of channels, looked up by ChannelId.
 */
package com.valdador.autoupdate.server.channel;

import org.springframework.data.repository.CrudRepository;

public interface ChannelRepository extends CrudRepository<Channel, Channel.ChannelId> {
}
