/*
 * Checks that PlusPatch3Spec recognises a zip holding both checksum entries and parses their
 * md5sum-style lines into maps from relative path to hash.
 */
package com.valdador.autoupdate.server.patch.pluspatch;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.common.hash.HashCode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class PlusPatch3SpecTest {

    private static final String MD5 = "0cc175b9c0f1b6a831c399e269772661";

    @Test
    public void readsTextAndBinaryMd5sumLines() throws Exception {
        File raw = File.createTempFile("raw", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(raw))) {
            zip.putNextEntry(new ZipEntry(PlusPatch3Spec.OLD_MD5));
            // Covers both md5sum line forms with a blank line between: two spaces before a path
            // with a leading ./ and an inner space, and a * marking binary mode; the expected keys
            // show ./ and * stripped and the space kept.
            zip.write((MD5 + "  ./dir/a b.txt\n\n" + MD5 + " *bin.dat\n").getBytes(StandardCharsets.UTF_8));
            // Left empty, so newMd5 is expected to return an empty map.
            zip.putNextEntry(new ZipEntry(PlusPatch3Spec.NEW_MD5));
        }
        try (ZipFile zip = new ZipFile(raw)) {
            assertThat(PlusPatch3Spec.matches(raw)).isTrue();
            assertThat(PlusPatch3Spec.oldMd5(zip)).containsOnlyKeys("dir/a b.txt", "bin.dat")
                    .containsValue(HashCode.fromString(MD5));
            assertThat(PlusPatch3Spec.newMd5(zip)).isEmpty();
        } finally {
            raw.delete();
        }
    }
}
