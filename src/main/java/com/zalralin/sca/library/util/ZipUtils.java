/*
 * Recognizes zip files by their leading bytes and unpacks a zip into a new temporary folder, which
 * the caller then owns.
 */
package com.zalralin.sca.library.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    /**
     * The local file header signature found at the start of a zip file.
     */
    private static final byte[] SIGNATURE = {'P', 'K', 3, 4};

    private ZipUtils() {
    }

    /**
     * True for a regular file that starts with the zip signature.
     */
    public static boolean isZip(Path path) throws IOException {
        // Folders and missing paths return false before any read is tried.
        if (!Files.isRegularFile(path)) {
            return false;
        }
        try (InputStream stream = Files.newInputStream(path)) {
            // readNBytes returns fewer bytes for a file shorter than four, so such a file compares
            // unequal and gives false.
            return Arrays.equals(stream.readNBytes(SIGNATURE.length), SIGNATURE);
        }
    }

    /**
     * Unpacks the zip into a new temporary folder and returns that folder.
     */
    public static Path unzip(Path zip) throws IOException {
        // Creates a new folder on each call, named with the prefix sca-. It is not deleted here.
        Path directory = Files.createTempDirectory("sca-");
        try (ZipInputStream stream = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry = stream.getNextEntry(); entry != null; entry = stream.getNextEntry()) {
                Path target = directory.resolve(entry.getName());
                if (entry.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    // Parents are created first because a file entry may arrive without its own
                    // directory entry. Files.copy throws if the target already exists, as with a
                    // repeated entry name.
                    Files.createDirectories(target.getParent());
                    Files.copy(stream, target);
                }
            }
        }
        return directory;
    }
}
