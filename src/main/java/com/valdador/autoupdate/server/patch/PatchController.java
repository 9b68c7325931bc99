/*
 * Serves the /patches REST endpoints: streaming a stored patch to a client, optionally gzipped,
 * accepting admin uploads into a channel, listing a PLUSWORKFLOW patch's added, updated and
 * deleted entries, archiving a patch, and listing its notes. Download, diff and notes each look
 * the patch up by uuid, reject an unknown id with IllegalArgumentException and check project
 * access with HasAccess before reading storage or notes. Upload stages the multipart body in a
 * temp file, hands it to the resolved channel and announces the result through Events. The only
 * field besides the injected collaborators is the ObjectMapper, which only upload uses.
 */
package com.valdador.autoupdate.server.patch;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.valdador.autoupdate.patch.plusworkflow.archive.Index;
import com.valdador.autoupdate.server.channel.Channel;
import com.valdador.autoupdate.server.channel.Channels;
import com.valdador.autoupdate.server.client.Client;
import com.valdador.autoupdate.server.event.Events;
import com.valdador.autoupdate.server.patch.dto.PatchNoteDto;
import com.valdador.autoupdate.server.patch.storage.PatchStorage;
import com.valdador.autoupdate.server.patch.types.PlusWorkflowPatchFormat;
import com.valdador.autoupdate.server.security.ClientAuth;
import com.valdador.autoupdate.server.security.HasAccess;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletResponse;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.annotation.Secured;
import org.springframework.security.web.servletapi.SecurityContextHolderAwareRequestWrapper;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/patches")
public class PatchController {

    private static final Logger log = LoggerFactory.getLogger(PatchController.class);

    private final Events events;
    private final Channels channels;
    private final PatchStorage patchStorage;
    private final PatchRepository patchRepository;
    private final PatchHandlerFactory patchHandlerFactory;
    private final PatchNoteRepository patchNoteRepository;

    private ObjectMapper objectMapper = new ObjectMapper();

    @Autowired
    public PatchController(Events events, Channels channels, PatchStorage patchStorage, PatchRepository patchRepository, PatchHandlerFactory patchHandlerFactory,
                           PatchNoteRepository patchNoteRepository) {
        this.events = events;
        this.channels = channels;
        this.patchStorage = patchStorage;
        this.patchRepository = patchRepository;
        this.patchHandlerFactory = patchHandlerFactory;
        this.patchNoteRepository = patchNoteRepository;
    }

    @RequestMapping(value = "download/{uuid}", method = RequestMethod.GET)
    public void download(@PathVariable String uuid, @RequestParam(required = false) String clientEnv,
            SecurityContextHolderAwareRequestWrapper request, HttpServletResponse response) throws IOException {
        // findOne yields null for an unknown uuid, and the null check below turns that into an
        // IllegalArgumentException.
        Patch patch = patchRepository.findOne(uuid);

        // Checks run in this order: existence, then archived state, then access. Only download
        // refuses archived patches; diff and notes still serve them.
        if (patch == null) {
            throw new IllegalArgumentException("No patch with given id");
        } else if (patch.isArchived()) {
            throw new IllegalArgumentException("Patch is archived");
        } else if (!HasAccess.hasAccessToProject(patch.getChannel().getProject(), request)) {
            throw new AccessDeniedException("Client not permitted to download a patch");
        }

        log.info("Patch download requested: {}", patch.getId());
        // The download event is recorded before any byte is copied, so it fires even if the copy
        // below later fails.
        Resource patchResource = patchStorage.read(patch);
        events.patchDownload(patch, clientEnv);

        response.setHeader("Content-Type", "application/octet-stream");
        // The attachment filename is the uuid exactly as it appeared in the path.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + uuid + "\"");

        // Try-with-resources closes the output, which for a GZIPOutputStream writes the gzip
        // trailer; without the close a compressed body would be truncated.
        try (InputStream in = patchResource.getInputStream();
             OutputStream out = patchOutputStream(patch, response)) {
            IOUtils.copy(in, out);
        }
    }

    // gzip the response when the authenticated client asks for compressed patches
    @SneakyThrows
    private OutputStream patchOutputStream(Patch patch, HttpServletResponse response) {
        // @SneakyThrows lets the IOException from getOutputStream propagate without being
        // declared.
        OutputStream out = response.getOutputStream();
        Client client = ClientAuth.getAuthenticatedClient();
        // With no authenticated Client the plain stream is used. No Content-Encoding header is
        // set, so a compressing client receives raw gzip bytes under application/octet-stream and
        // must inflate them itself.
        boolean compress = client != null && client.compressPatches();
        return compress ? new GZIPOutputStream(out) : out;
    }

    /**
     * The {project:.+} pattern keeps dots in the project segment, so a project such as "a.b" is
     * not split into a name and an extension.
     */
    @Secured("ROLE_ADMIN")
    @RequestMapping(value = "/{project:.+}/{channel}/upload", method = RequestMethod.POST)
    public void upload(@PathVariable String project, @PathVariable String channel, @RequestParam String fromVersion,
            @RequestParam String toVersion, @RequestParam(required = false) String props, @RequestParam MultipartFile patch) throws IOException {
        // The temp file is created before the try, and the finally block deletes it on every path,
        // including bad versions or bad props JSON.
        File patchFile = File.createTempFile("patchdata-", ".upload");
        try {
            // Both versions are parsed before the upload is copied, so a malformed version fails
            // before any file transfer.
            Version from = new Version(fromVersion);
            Version to = new Version(toVersion);
            Channel.ChannelId channelId = Channel.ChannelId.of(channel, project);
            Map<String, String> properties = new HashMap<>();

            // Without props the map stays empty; otherwise props must be a JSON object with string
            // values, e.g. {"env":"prod"}.
            if (props != null) {
                properties = objectMapper.readValue(props, new TypeReference<Map<String, String>>() {});
            }
            patch.transferTo(patchFile);

            log.info("Uploading patch to channel [{}] with properties [{}] ", channelId, properties);
            // The channel's upload returns the stored Patch, and that Patch is the one passed to
            // the upload event.
            Patch uploaded = channels.get(channelId).upload(from, to, patchFile, properties);
            events.patchUpload(uploaded);
        } finally {
            patchFile.delete();
        }
    }

    @RequestMapping(value = "{uuid}/diff", method = RequestMethod.GET)
    public Diff diff(@PathVariable String uuid, SecurityContextHolderAwareRequestWrapper request) throws IOException {
        Patch patch = patchRepository.findOne(uuid);

        if (patch == null) {
            throw new IllegalArgumentException("No patch with given id");
        } else if (!HasAccess.hasAccessToProject(patch.getChannel().getProject(), request)) {
            throw new AccessDeniedException("Client not permitted to download a patch");
        }

        // Only PLUSWORKFLOW patches carry an index, so any other format gets a null body.
        PatchFormat patchFormat = patch.getChannel().getProject().getPatchFormat();
        if (patchFormat == PatchFormat.PLUSWORKFLOW) {
            // The cast holds because the factory builds a PlusWorkflowPatchFormat for this
            // constant.
            PlusWorkflowPatchFormat handler = (PlusWorkflowPatchFormat) patchHandlerFactory.patchHandler(patchFormat);
            // getFile requires the stored resource to be backed by a file on disk.
            Index index = handler.readIndex(patchStorage.read(patch).getFile());
            // Copying into ArrayLists gives sorted() mutable lists to sort in place.
            return Diff.builder()
                .added(Lists.newArrayList(index.getAdded()))
                .updated(Lists.newArrayList(index.getUpdated()))
                .deleted(Lists.newArrayList(index.getDeleted()))
                .build().sorted();
        }

        return null;
    }

    @Secured("ROLE_ADMIN")
    @RequestMapping(value = "/{uuid}", method = RequestMethod.DELETE)
    public void archive(@PathVariable String uuid) {
        // Only the admin role guards this call; no per-project access check is made before
        // archiving.
        Patch patch = patchRepository.findOne(uuid);
        if (patch == null) {
            throw new IllegalArgumentException("No patch with given id");
        }
        // The value returned by archive() is what gets saved.
        patchRepository.save(patch.archive());
    }

    @RequestMapping(value = "{uuid}/notes", method = RequestMethod.GET)
    public List<PatchNoteDto> notes(@PathVariable String uuid, SecurityContextHolderAwareRequestWrapper request) {
        Patch patch = patchRepository.findOne(uuid);

        if (patch == null) {
            throw new IllegalArgumentException("No patch with given id");
        } else if (!HasAccess.hasAccessToProject(patch.getChannel().getProject(), request)) {
            throw new AccessDeniedException("Client not permitted to download a patch");
        }

        // Every note whose patch has this id is mapped to a DTO, and the list is empty when there
        // are none.
        return this.patchNoteRepository.findByPatchId(uuid).stream()
                .map(PatchNoteDto::from)
                .collect(Collectors.toList());
    }

    /**
     * Response body for diff, serialized through the Lombok getters as three lists.
     */
    @Getter
    @Builder
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    private static class Diff {
        List<String> added;
        List<String> updated;
        List<String> deleted;

        /**
         * Sorts each list in place in natural String order and returns this for chaining; all
         * three lists must be non-null.
         */
        @JsonIgnore
        Diff sorted() {
            Collections.sort(added);
            Collections.sort(updated);
            Collections.sort(deleted);
            return this;
        }
    }
}
