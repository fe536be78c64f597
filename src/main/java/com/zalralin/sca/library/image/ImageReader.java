/*
 * Reads an image's pixel size through ImageIO. Only PNG and JPEG are accepted, and any other file
 * is reported with InvalidImageFormatException.
 */
package com.zalralin.sca.library.image;

import com.zalralin.sca.library.exception.InvalidImageFormatException;

import java.awt.Dimension;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;

public final class ImageReader {
    /**
     * Lower-case ImageIO format names; each reader's name is lower-cased before the check.
     */
    private static final Set<String> FORMATS = Set.of("png", "jpeg");

    private ImageReader() {
    }

    /**
     * Reads the size of a PNG or JPEG image; any other file throws InvalidImageFormatException.
     */
    public static Dimension readDimension(Path path) throws IOException {
        try (ImageInputStream stream = ImageIO.createImageInputStream(path.toFile())) {
            Iterator<javax.imageio.ImageReader> readers = ImageIO.getImageReaders(stream);
            // Several readers may claim one stream. Readers of other formats are passed over, so a
            // later matching reader can still be used.
            while (readers.hasNext()) {
                javax.imageio.ImageReader reader = readers.next();
                if (FORMATS.contains(reader.getFormatName().toLowerCase(Locale.ROOT))) {
                    reader.setInput(stream);
                    // Index 0 is the first image in the file.
                    return new Dimension(reader.getWidth(0), reader.getHeight(0));
                }
            }
        }
        // Reached only after the stream is closed and no PNG or JPEG reader was found, which
        // includes the case where no reader matched at all.
        throw new InvalidImageFormatException("Not a PNG or JPEG image: " + path);
    }
}
