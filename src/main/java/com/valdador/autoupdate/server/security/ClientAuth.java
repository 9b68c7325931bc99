/*
 * Servlet filter that runs once per request and looks up a client by the X-Api-Token header. A
 * match becomes a pre-authenticated principal with ROLE_CLIENT in the security context.
 * getAuthenticatedClient reads that principal back for Events and HasAccess.
 */
package com.valdador.autoupdate.server.security;

import com.valdador.autoupdate.server.client.Client;
import com.valdador.autoupdate.server.client.ClientRepository;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.preauth.PreAuthenticatedAuthenticationToken;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 *	Authenticates a client by the api token in the {@value #API_TOKEN_HEADER} request header.
 */
@AllArgsConstructor
public class ClientAuth extends OncePerRequestFilter {

    public static final String API_TOKEN_HEADER = "X-Api-Token";

    private final ClientRepository clientRepository;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String token = request.getHeader(API_TOKEN_HEADER);
        // A request with no header skips the lookup.
        Client client = token != null ? clientRepository.findByApiToken(token) : null;
        // With no matching client the context is left as it is, so later security rules decide.
        if (client != null) {
            SecurityContextHolder.getContext().setAuthentication(
                    new PreAuthenticatedAuthenticationToken(client, token, AuthorityUtils.createAuthorityList("ROLE_CLIENT")));
        }
        // The chain runs in every case; this filter never rejects a request itself.
        chain.doFilter(request, response);
    }

    /**
     * @return Client of the current request, or null if the caller is not a client
     */
    public static Client getAuthenticatedClient() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Any other principal, such as an admin, yields null.
        return authentication != null && authentication.getPrincipal() instanceof Client
                ? (Client) authentication.getPrincipal() : null;
    }
}
