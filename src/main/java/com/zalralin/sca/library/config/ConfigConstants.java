package com.zalralin.sca.library.config;

import java.util.Properties;

/**
 * Settings read from library.properties.
 *
 */
public final class ConfigConstants {
    /**
     * The properties file handler
     */
    private static final Properties properties = PropertiesUtils.load("library.properties");

    /**
     * The current version
     */
    public static final String version = properties.getProperty("version");

    /**
     * The url for Static Code Analysis configuration.
     */
    public static final String configUrl = PropertiesUtils.getProperty(properties, "config.url");

    /**
     * The resource path of the embedded config
     */
    public static final String configResourcePath = properties.getProperty("config.resource.path");

    /**
     * The decryption key to decrypt encrypted configs.
     */
    public static final String decryptionKey = PropertiesUtils.getProperty(properties, "config.decryption.key");

    /**
     * The property to determine whether RIDA enhancements should run.
     */
    public static final boolean ridaEnabled = PropertiesUtils.getBoolean(properties, "roku.services.sca.features.rida");

    /**
     * The property to determine whether LAT enhancements should run.
     */
    public static final boolean latEnabled = PropertiesUtils.getBoolean(properties, "roku.services.sca.features.lat");

    /**
     * The property to determine whether SetAdUrl enhancements should run.
     */
    public static final boolean setAdUrlEnabled = PropertiesUtils.getBoolean(properties, "roku.services.sca.features.setAdUrl");

}
