/*
 * Configures stateless web security in which an API token filter runs ahead of HTTP Basic and
 * every path under /patches requires authentication.
 */
package com.valdador.autoupdate.server.security;

import com.valdador.autoupdate.server.client.ClientRepository;

import lombok.AllArgsConstructor;

import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

/**
 *	Clients authenticate with their api token, the admin ({@code security.user}) with HTTP Basic.
 */
@Configuration
@AllArgsConstructor
public class SecurityConfiguration extends WebSecurityConfigurerAdapter {

    private final ClientRepository clientRepository;

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // No session is kept, so each request carries its own credentials; the client filter sits
        // before the Basic filter, so a token header is checked first.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .addFilterBefore(new ClientAuth(clientRepository), BasicAuthenticationFilter.class)
                .authorizeRequests().antMatchers("/patches/**").authenticated().and()
                .httpBasic();
    }
}
