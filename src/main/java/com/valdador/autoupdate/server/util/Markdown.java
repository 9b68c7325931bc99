/*
 * Splits Markdown text into a YAML front-matter map and the body that follows it. parse skips
 * blank lines; if the first non-blank line is "---", it collects lines up to a closing "---",
 * parses them with a shared YAML ObjectMapper and returns the remaining lines as content. If the
 * text has no opening or closing delimiter, or any exception occurs, parse returns an empty map
 * with the original text as content. YAML that fails to parse gives an empty map while the body is
 * still split off.
 */
package com.valdador.autoupdate.server.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Markdown {

    private static final Logger log = LoggerFactory.getLogger(Markdown.class);
    private static final ObjectMapper YAML_MAPPER = new ObjectMapper(new YAMLFactory());

    public static MarkdownFrontmatter parse(String rawMarkdownContent) {
        try (BufferedReader quickReader = new BufferedReader(new StringReader(rawMarkdownContent))) {
            String line;
            boolean foundStart = false;
            while ((line = quickReader.readLine()) != null) {
                String trimmed = line.trim();
                // Blank lines before the opening delimiter are skipped, so "\n\n---" still starts
                // front matter; any other non-blank first line means there is none.
                if (trimmed.isEmpty()) continue;
                if (trimmed.equals("---")) {
                    foundStart = true;
                    break;
                } else {
                    return new MarkdownFrontmatter(new HashMap<>(), rawMarkdownContent);
                }
            }
            // Reached only when the input is empty or all blank.
            if (!foundStart) {
                return new MarkdownFrontmatter(new HashMap<>(), rawMarkdownContent);
            }

            StringBuilder yamlBuilder = new StringBuilder();
            boolean foundEnd = false;
            while ((line = quickReader.readLine()) != null) {
                if (line.trim().equals("---")) {
                    foundEnd = true;
                    break;
                }
                yamlBuilder.append(line).append("\n");
            }
            // An unclosed block counts as no front matter, so the whole input, including the
            // opening "---", stays as content.
            if (!foundEnd) {
                return new MarkdownFrontmatter(new HashMap<>(), rawMarkdownContent);
            }

            // readLine strips line terminators and the lines are rejoined with "\n", so "\r\n"
            // endings become "\n" and a trailing newline is dropped.
            String contentBody = quickReader.lines().collect(Collectors.joining("\n"));
            Map<String, Object> metadata = parseYaml(yamlBuilder.toString());

            return new MarkdownFrontmatter(metadata, contentBody);
        } catch (Exception e) {
            log.error("Error parsing markdown frontmatter", e);
            return new MarkdownFrontmatter(new HashMap<>(), rawMarkdownContent);
        }
    }

    private static Map<String, Object> parseYaml(String yamlString) {
        try {
            // YAML that is valid but not a mapping (for example a bare list) fails here and falls
            // through to the empty map.
            return YAML_MAPPER.readValue(yamlString, new TypeReference<Map<String, Object>>() {});
        } catch (IOException e) {
            log.error("Error parsing frontmatter", e);
            return Collections.emptyMap();
        }
    }

    @Value
    public static class MarkdownFrontmatter {
        Map<String, Object> metadata;
        String content;
    }
}
