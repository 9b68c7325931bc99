/*
 * Spring Data repository for Project entities keyed by a String ID, with derived queries that
 * match the name exactly or as a substring (both ignoring case), or match the patch format.
 */
package com.valdador.autoupdate.server.project;

import com.valdador.autoupdate.server.patch.PatchFormat;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ProjectRepository extends CrudRepository<Project, String> {
    List<Project> findByNameIgnoreCase(String name);
    
	List<Project> findByNameContainingIgnoreCase(String name);

	List<Project> findByPatchFormat(PatchFormat patchFormat);

}
