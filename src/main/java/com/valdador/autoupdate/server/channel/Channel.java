/*
 * JPA entity for one update channel of a project, keyed by its name together with the project
 * name. It holds the project and the list of patches uploaded to the channel. Its patch format is
 * read through the project.
 */
package com.valdador.autoupdate.server.channel;

import com.valdador.autoupdate.server.patch.Patch;
import com.valdador.autoupdate.server.patch.PatchFormat;
import com.valdador.autoupdate.server.project.Project;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 *	Update channel of a project, holding the patches uploaded to it.
 */
@Entity
@Getter
@ToString(of = "id")
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class Channel {

	@EmbeddedId
	private ChannelId id;

	/**
	 * The project_name column is shared with ChannelId.projectName; it is read-only here so that
	 * only the id writes it.
	 */
	@ManyToOne
	@JoinColumn(name = "project_name", insertable = false, updatable = false)
	private Project project;

	/**
	 * Saving or removing a channel cascades to its patches, which are loaded with the channel by
	 * one subselect.
	 */
	@OneToMany(mappedBy = "channel", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	@Fetch(FetchMode.SUBSELECT)
	private List<Patch> patches = new ArrayList<>();

	/**
	 * Needs the project to be loaded, or this throws a NullPointerException.
	 */
	public PatchFormat getPatchFormat() {
		return project.getPatchFormat();
	}

	@Data
	@Embeddable
	@NoArgsConstructor
	@AllArgsConstructor(staticName = "of")
	public static class ChannelId implements Serializable {

		private String name;

		@Column(name = "project_name")
		private String projectName;
	}
}
