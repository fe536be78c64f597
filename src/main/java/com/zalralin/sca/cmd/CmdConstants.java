/*
 * Loads cmd.properties once, when the class is initialized, and exposes the application version,
 * the update-check URL and the latest-version download URL as package-private constants.
 */
package com.zalralin.sca.cmd;

import com.zalralin.sca.library.config.PropertiesUtils;

import java.util.Properties;

final class CmdConstants {
    private static final Properties properties = PropertiesUtils.load("cmd.properties");

    static final String appVersion = properties.getProperty("version");

    static final String updateCheckUrl = PropertiesUtils.getProperty(properties, "update.check.url");

    static final String lastVersionDownloadUrl = PropertiesUtils.getProperty(properties, "last.version.download.url");
}
