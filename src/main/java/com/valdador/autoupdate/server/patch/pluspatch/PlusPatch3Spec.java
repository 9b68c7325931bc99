package com.valdador.autoupdate.server.patch.pluspatch;

import com.google.common.hash.HashCode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

/**
 *	Raw PLUSWORKFLOW patch: a zip holding the added and changed files of the new version at their paths,
 *	and the md5 of every file of the old and of the new version in {@value #OLD_MD5} and {@value #NEW_MD5},
 *	each line as {@code md5sum} writes it.
 */
public class PlusPatch3Spec {

    static final String OLD_MD5 = ".pluspatch/old.md5";

    static final String NEW_MD5 = ".pluspatch/new.md5";

    public static boolean matches(File archive) {
        try (ZipFile zip = new ZipFile(archive)) {
            return zip.getEntry(OLD_MD5) != null && zip.getEntry(NEW_MD5) != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static Map<String, HashCode> oldMd5(ZipFile zip) throws IOException {
        return md5(zip, OLD_MD5);
    }

    public static Map<String, HashCode> newMd5(ZipFile zip) throws IOException {
        return md5(zip, NEW_MD5);
    }

    // lines "<md5>  <path>" or "<md5> *<path>"; a leading "./" of the path is dropped
    private static Map<String, HashCode> md5(ZipFile zip, String entry) throws IOException {
        Map<String, HashCode> checksums = new HashMap<>();
        try (InputStream in = zip.getInputStream(zip.getEntry(entry))) {
            for (String line : IOUtils.readLines(in, StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    String path = line.substring(34);
                    checksums.put(path.startsWith("./") ? path.substring(2) : path, HashCode.fromString(line.substring(0, 32)));
                }
            }
        }
        return checksums;
    }
}
