/*
 * Builds throwaway BrightScript packages on disk for the tests: a manifest, an optional
 * source/main.brs and generated images, plus a helper to zip a folder.
 */
package com.zalralin.sca.library;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Makes packages for the tests: a manifest, an entry point and the HD images, no binary fixtures.
 */
public final class Packages {
    public static final String VALID_MANIFEST = "title=My Channel\nmajor_version=1\nminor_version=2\nbuild_version=3\n"
            + "mm_icon_focus_hd=pkg:/images/icon.png\nsplash_screen_hd=pkg:/images/splash.jpg\n";

    private Packages() {
    }

    /**
     * A package with the given manifest, source/main.brs holding the given code (none when null),
     * images/icon.png at 290x218 and images/splash.jpg at 1280x720.
     */
    public static Path create(Path folder, String manifest, String code) throws IOException {
        // The images folder must exist before ImageIO writes into it.
        Files.createDirectories(folder.resolve("images"));
        Files.writeString(folder.resolve("manifest"), manifest);
        if (code != null) {
            Files.createDirectories(folder.resolve("source"));
            Files.writeString(folder.resolve("source/main.brs"), code);
        }
        // The images are rewritten on every call, so a test's own image files beside them are
        // kept.
        image(folder.resolve("images/icon.png"), 290, 218, "png");
        image(folder.resolve("images/splash.jpg"), 1280, 720, "jpg");
        return folder;
    }

    public static void image(Path file, int width, int height, String format) throws IOException {
        // A blank RGB image of the given size, encoded in the named format.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file.toFile());
    }

    public static Path zip(Path folder, Path zipFile) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(zipFile));
             Stream<Path> walk = Files.walk(folder)) {
            // The cast turns the stream's iterator into an Iterable so the for-each loop can run
            // while the try block closes the walk.
            for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                // Entry names are relative to the folder, so the archive holds the package
                // contents without the folder's own path.
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString()));
                // Writes the file's bytes into the current entry; the next putNextEntry closes it.
                Files.copy(file, zip);
            }
        }
        return zipFile;
    }
}
