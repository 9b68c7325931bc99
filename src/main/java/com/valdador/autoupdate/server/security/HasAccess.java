package com.valdador.autoupdate.server.security;

import com.valdador.autoupdate.server.client.Client;
import com.valdador.autoupdate.server.project.Project;

import org.springframework.security.web.servletapi.SecurityContextHolderAwareRequestWrapper;

public class HasAccess {

    /**
     * @return true for the admin and for a client permitted on the project
     */
    public static boolean hasAccessToProject(Project project, SecurityContextHolderAwareRequestWrapper request) {
        Client client = ClientAuth.getAuthenticatedClient();
        return request.isUserInRole("ADMIN") || client != null && project.getPermittedClients().contains(client);
    }
}
