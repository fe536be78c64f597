package com.zalralin.sca.library.config;

import com.zalralin.sca.library.util.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads properties files from the class path. A Java system property of the same key wins over
 * the file, so a run can point a URL or a key elsewhere with -Dkey=value.
 */
public final class PropertiesUtils {
    private PropertiesUtils() {
    }

    public static Properties load(String resource) {
        Properties properties = new Properties();
        try (InputStream stream = Resources.getResource(resource).openStream()) {
            properties.load(stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }

    public static String getProperty(Properties properties, String key) {
        return System.getProperty(key, properties.getProperty(key));
    }

    public static boolean getBoolean(Properties properties, String key) {
        return Boolean.parseBoolean(getProperty(properties, key));
    }
}
