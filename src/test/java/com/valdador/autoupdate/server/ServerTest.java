/*
 * Base for integration tests: it seeds projects, channels and clients straight into the database
 * with SQL, builds raw patches and zips in memory, and sends requests through MockMvc with a
 * credential header. Credentials are a two-element array of header name and value, or empty for an
 * anonymous request. Rows inserted by project are never removed here, so each test must use its
 * own project and client names.
 */
package com.valdador.autoupdate.server;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

import com.google.common.base.Throwables;
import com.google.common.hash.Hashing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

/**
 * The whole program on an in-memory database made by Liquibase, called through its HTTP endpoints.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:hsqldb:mem:autoupdate",
        "autoupdate.storage.dir=target/test-patches",
        "security.user.password=secret" })
@AutoConfigureMockMvc
public abstract class ServerTest {

    // Basic header carrying the password set in the test properties above.
    protected static final String[] ADMIN = basic("admin", "secret");

    // An empty array makes perform send no credential header.
    protected static final String[] ANONYMOUS = {};

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /** A project of the format with channel "stable" and a client permitted on it, as the README adds them. */
    protected void project(String name, String format, String clientId, String token, boolean compress) {
        // Rows go in the order of their references: project, then its channel, then the client,
        // then the link permitting the client on the project.
        jdbc.update("INSERT INTO PROJECT (NAME, PATCH_FORMAT) VALUES (?, ?)", name, format);
        jdbc.update("INSERT INTO CHANNEL (NAME, PROJECT_NAME) VALUES ('stable', ?)", name);
        jdbc.update("INSERT INTO CLIENT (ID, NAME, API_TOKEN, COMPRESS_PATCHES) VALUES (?, ?, ?, ?)", clientId, clientId, token, compress);
        jdbc.update("INSERT INTO PROJECT_PERMITTED_CLIENTS (PROJECT_NAME, PERMITTED_CLIENTS_ID) VALUES (?, ?)", name, clientId);
    }

    protected static String[] basic(String user, String password) {
        // For example, admin and secret give the value Basic YWRtaW46c2VjcmV0.
        return new String[] { "Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes()) };
    }

    protected static String[] token(String apiToken) {
        return new String[] { "X-Api-Token", apiToken };
    }

    /** The request sent with the header of the credentials. */
    protected ResultActions perform(MockHttpServletRequestBuilder request, String[] credentials) throws Exception {
        // Only the first two elements are read, as header name and value.
        return mvc.perform(credentials.length > 0 ? request.header(credentials[0], credentials[1]) : request);
    }

    protected ResultActions upload(String project, String from, String to, String props, byte[] content, String[] credentials)
            throws Exception {
        // The file goes in the multipart part named patch, always to the stable channel that
        // project creates.
        MockMultipartHttpServletRequestBuilder request = fileUpload("/patches/{project}/stable/upload", project)
                .file(new MockMultipartFile("patch", "patch", null, content));
        request.param("fromVersion", from).param("toVersion", to);
        // props is sent only when given, so null leaves the parameter out of the request.
        return perform(props != null ? request.param("props", props) : request, credentials);
    }

    protected String patchId(String project, String from, String to) {
        // Expects exactly one patch per project and version pair; queryForObject throws on none or
        // on several rows.
        return jdbc.queryForObject("SELECT ID FROM PATCH WHERE CHANNEL_PROJECT_NAME = ? AND FROM_VERSION = ? AND TO_VERSION = ?",
                String.class, project, from, to);
    }

    /** A raw PLUSWORKFLOW patch from the old files to the new ones, as the README builds it. */
    protected static byte[] rawPatch(Map<String, String> oldFiles, Map<String, String> newFiles) throws IOException {
        // New files come first in insertion order, then the two checksum lists; the LinkedHashMap
        // keeps that order in the zip.
        Map<String, String> entries = new LinkedHashMap<>(newFiles);
        entries.put(".pluspatch/old.md5", md5sum(oldFiles));
        entries.put(".pluspatch/new.md5", md5sum(newFiles));
        return zip(entries);
    }

    private static String md5sum(Map<String, String> files) {
        StringBuilder lines = new StringBuilder();
        // Each line is the hex md5, two spaces and the path prefixed with ./, the form md5sum
        // writes.
        files.forEach((path, content) -> lines.append(md5(content.getBytes())).append("  ./").append(path).append('\n'));
        return lines.toString();
    }

    protected static String md5(byte[] content) {
        return Hashing.md5().hashBytes(content).toString();
    }

    protected static byte[] zip(Map<String, String> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    /** Message of the error that the call fails with. */
    protected static String failure(Callable<?> call) {
        try {
            call.call();
        } catch (Exception e) {
            // The root cause is taken because MockMvc wraps exceptions thrown by the handler; its
            // message is what the tests compare.
            return Throwables.getRootCause(e).getMessage();
        }
        // Reached only when the call returned normally, so a test expecting a failure fails here.
        throw new AssertionError("call did not fail");
    }
}
