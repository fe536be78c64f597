package com.zalralin.sca.library.config;

import com.zalralin.sca.library.Log$Category;
import com.zalralin.sca.library.Version;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.NonNull;
import org.apache.commons.io.IOUtils;

/**
 * Handles JSON configuration file.
 *
 */
public class Config {

    /**
     * The logger for this class.
     */
    private static final Logger logger = Logger.getLogger(Config.class.getName());

    /**
     * The indices to the substitution table to get the decryption key. While it holds the "{decryptionKey}" placeholder, no built-in key is used.
     */
    private static final byte[] keyIndices = "{decryptionKey}".getBytes();

    /**
     * The table used to locate decryption key characters.
     */
    private static final byte[] substitutionTable = new byte[256];

    /**
     * The config settings.
     */
    private static final ConfigData settings = fetchConfig(ConfigConstants.configUrl) // check the configured config url first
            .or(
                    () -> fetchConfig(com.zalralin.sca.library.util.Resources.getResource(ConfigConstants.configResourcePath).toString()) // check if config file is locally in the jar
            )
            .orElseThrow(() -> new UncheckedIOException(new IOException("Failed to read local JSON config file")));

    /**
     * Gets the version.
     * 
     * @return the version
     */
    public static Version getVersion() {
        return settings.getVersion();
    }

    /**
     * Gets the validation rules.
     * 
     * @return the validation rules
     */
    public static Set<ValidationRule> getRules() {
        return settings.getRules();
    }

    /**
     * Gets the inspector config.
     * 
     * @param inspectorId the inspector ID
     * @return inspectorConfig the inspector config
     */
    public static InspectorConfig getInspector(@NonNull final Config$InspectorId inspectorId) {
        return settings.getInspectors().get(inspectorId);
    }

    /**
     * Gets a message based on the specified category
     * 
     * @param category the category for the message
     * @return the message corresponding to the category
     */
    public static String getMessage(final Log$Category category) {
        return settings.getMessages().get(category);
    }

    /**
     * Gets the config use exceptions.
     * 
     * @return the config use exceptions
     */
    public static Set<ConfigEntry> getFilters() {
        return settings.getFilters();
    }

    /**
     * Gets the section config
     * 
     * @return the section config
     */
    public static ConfigSection getSectionConfig() {
        return settings.getSectionConfig();
    }

    /**
     * Gets the regex with the given ID.
     * 
     * @param regexId the ID of the regex
     * @return the regex with the given ID.
     */
    public static Pattern getPattern(@NonNull final String regexId) {
        return settings.getPatterns().get(regexId);
    }

    /**
     * Gets a regex predicate.
     * 
     * @param regexId the ID of the regex predicate
     * @return the regex predicate.
     */
    public static Predicate<String> getPredicate(@NonNull final String regexId) {
        return settings.getPredicates().get(regexId);
    }

    /**
     * Gets the message table.
     * 
     * @return the message table
     */
    public static MessageTable getMessageTable() {
        return settings.getMessageTable();
    }

    /**
     * Parses the config from the given url
     * 
     * @param url the url for the config; can be a remote url or local file
     */
    private static Optional<ConfigData> fetchConfig(@NonNull final String url) {
        try {
            return readConfig(new URL(url));
        } catch (IOException | GeneralSecurityException e) {
            final boolean isLocal = url.startsWith("jar:") || url.startsWith("file:");
            final Level level = isLocal ? Level.SEVERE : Level.WARNING;
            logger.log(level, "Failed to read " + (isLocal ? "local" : "remote") + " JSON config file");
            logger.log(Level.WARNING, "from " + url + ": " + e);
            return Optional.empty();
        }
    }

    /**
     * Attempts to read config via the provided url without a decryption key first, then falls back to decrypting it with the configured or built-in
     * decryption key if that fails.
     * 
     * @param url the URL to read config
     * @return settings the settings data contained in the config
     * @throws GeneralSecurityException
     * @throws IOException
     */
    private static Optional<ConfigData> readConfig(final URL url) throws GeneralSecurityException, IOException {
        try {
            return Optional.of(com.zalralin.sca.library.util.JsonUtils.objectMapper.readValue(url, ConfigData.class));
        } catch (IOException readException) {

            /*
             * If decryption key is specified, use it. Otherwise, attempt to build decryption key.
             */
            final byte[] decryptionKeyInBytes;
            if (org.apache.commons.lang3.i.d(ConfigConstants.decryptionKey)) {
                decryptionKeyInBytes = ConfigConstants.decryptionKey.getBytes();
            } else {

                /*
                 * If no decryption key is set in the properties and the built-in key is still the placeholder, the config cannot be decrypted, so
                 * readException is thrown.
                 */
                if (new String(keyIndices).equals("{decryptionKey}")) {
                    throw readException;
                }

                decryptionKeyInBytes = new byte[16];

                for (int i = 0; i < 16; ++i) {
                    decryptionKeyInBytes[i] = substitutionTable[keyIndices[i] + 128];
                }
            }

            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptionKeyInBytes, "AES"));

            byte[] decrypted = cipher.doFinal(IOUtils.toByteArray(url));
            return Optional.of(com.zalralin.sca.library.util.JsonUtils.objectMapper.readValue(decrypted, ConfigData.class));
        }
    }

    /**
     * Gets the names.
     * 
     * @return the names.
     */
    public static Set<String> getNames() {
        return settings.getNames();
    }

    /**
     * Gets the whitelisting rule for the given whitelisting rule id
     * 
     * @param whitelistingRuleId the whitelisting rule id
     * @return the whitelisting rule
     */
    public static WhitelistingRule getWhitelistingRule(@NonNull final Config$WhitelistingRuleId whitelistingRuleId) {
        return settings.getWhitelistingRules().get(whitelistingRuleId);
    }

    /**
     * Gets the title rules.
     * 
     * @return the title rules
     */
    public static Set<TitleRule> getTitleRules() {
        return settings.getTitleRules();
    }
}
