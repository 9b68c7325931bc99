/*
 * JPA entity for a client that downloads patches; it is found by its api token and compared by id
 * alone.
 */
package com.valdador.autoupdate.server.client;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 *	Client that downloads patches, authenticated by its api token.
 */
@Entity
@EqualsAndHashCode(of = "id")
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class Client {

	@Id
	@Getter
	private String id;

	private String name;

	private String apiToken;

	private boolean compressPatches;

	/**
	 * Whether this client gets its patches compressed.
	 */
	public boolean compressPatches() {
		return compressPatches;
	}
}
