/*
 * Starts the update server as a Spring Boot application, with checks of @Secured annotations on
 * methods turned on so secured service methods enforce their roles.
 */
package com.valdador.autoupdate.server;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;

@SpringBootApplication
@EnableGlobalMethodSecurity(securedEnabled = true)
public class AutoUpdateServer {

    public static void main(String[] args) {
        SpringApplication.run(AutoUpdateServer.class, args);
    }
}
