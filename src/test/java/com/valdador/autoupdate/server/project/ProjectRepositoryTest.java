/*
 * Checks the derived queries of ProjectRepository and ClientRepository against a project made by
 * the ServerTest helper: case-insensitive exact and partial name lookup, lookup by patch format,
 * client lookup by API token, and the project's permitted clients.
 */
package com.valdador.autoupdate.server.project;

import static org.assertj.core.api.Assertions.assertThat;

import com.valdador.autoupdate.server.ServerTest;
import com.valdador.autoupdate.server.client.Client;
import com.valdador.autoupdate.server.client.ClientRepository;
import com.valdador.autoupdate.server.patch.PatchFormat;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ProjectRepositoryTest extends ServerTest {

    @Autowired
    private ProjectRepository projects;

    @Autowired
    private ClientRepository clients;

    @Test
    public void findsProjectsAndClientsAddedBySql() {
        project("RepoTestProject", "PLUGIN", "repo-client", "repo-token", false);

        // A lower-case name still finds the mixed-case project, so the match ignores case.
        Project project = projects.findByNameIgnoreCase("repotestproject").get(0);
        assertThat(project.getPatchFormat()).isEqualTo(PatchFormat.PLUGIN);
        assertThat(projects.findByNameContainingIgnoreCase("TESTPROJ")).extracting(Project::getName).containsExactly("RepoTestProject");
        // Uses contains rather than containsExactly because other PLUGIN projects may already
        // exist.
        assertThat(projects.findByPatchFormat(PatchFormat.PLUGIN)).extracting(Project::getName).contains("RepoTestProject");

        Client client = clients.findByApiToken("repo-token");
        assertThat(client.getId()).isEqualTo("repo-client");
        assertThat(project.getPermittedClients()).containsExactly(client);
        // An unknown token gives null, not an exception.
        assertThat(clients.findByApiToken("no-such-token")).isNull();
        // The same fragment is passed for name and id; it matches the client's id.
        assertThat(clients.findByNameContainingIgnoreCaseOrIdContainingIgnoreCase("REPO-CL", "REPO-CL")).containsExactly(client);
    }
}
