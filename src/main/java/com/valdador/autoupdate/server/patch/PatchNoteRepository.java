/*
 * Spring Data repository for notes, where findByPatchId is a derived query on the id of the patch
 * association.
 */
package com.valdador.autoupdate.server.patch;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface PatchNoteRepository extends CrudRepository<PatchNote, Long> {

    List<PatchNote> findByPatchId(String patchId);

}
