package com.valdador.autoupdate.server.patch;

import javax.persistence.Embeddable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 *	Version of a project, a vertex of a channel graph.
 */
@Embeddable
@Getter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class Version {

	/**
	 *	Source of patches that update from any version.
	 */
	public static final Version ANY = new Version("ANY");

	private String version;
}
