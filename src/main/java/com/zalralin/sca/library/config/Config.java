package com.zalralin.sca.library.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalralin.sca.library.Log;
import com.zalralin.sca.library.Version;
import com.zalralin.sca.library.util.JsonUtils;
import com.zalralin.sca.library.util.Resources;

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
import org.apache.commons.lang3.StringUtils;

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
                    () -> fetchConfig(Resources.getResource(ConfigConstants.configResourcePath).toString()) // check if config file is locally in the jar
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
    public static InspectorConfig getInspector(@NonNull final InspectorId inspectorId) {
        return settings.getInspectors().get(inspectorId);
    }

    /**
     * Gets a message based on the specified category
     * 
     * @param category the category for the message
     * @return the message corresponding to the category
     */
    public static String getMessage(final Log.Category category) {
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
            return Optional.of(JsonUtils.OBJECT_MAPPER.readValue(url, ConfigData.class));
        } catch (IOException readException) {

            /*
             * If decryption key is specified, use it. Otherwise, attempt to build decryption key.
             */
            final byte[] decryptionKeyInBytes;
            if (StringUtils.isNotBlank(ConfigConstants.decryptionKey)) {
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
            return Optional.of(JsonUtils.OBJECT_MAPPER.readValue(decrypted, ConfigData.class));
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
    public static WhitelistingRule getWhitelistingRule(@NonNull final WhitelistingRuleId whitelistingRuleId) {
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

    /**
     * Whitelisting rule IDs.
     */
    public enum WhitelistingRuleId {
    }

    public enum InspectorId {

        /**
         * Duplicate manifest attribute inspector ID.
         */
        @JsonProperty("manifestDuplicateAttribute")
        MANIFEST_DUPLICATE_ATTRIBUTE,

        /**
         * Deprecated manifest attribute inspector ID.
         */
        @JsonProperty("manifestDeprecatedAttribute")
        MANIFEST_DEPRECATED_ATTRIBUTE,

        /**
         * Empty manifest value inspector ID.
         */
        @JsonProperty("manifestEmptyValue")
        MANIFEST_EMPTY_VALUE,

        /**
         * Invalid manifest value inspector ID.
         */
        @JsonProperty("manifestInvalidValue")
        MANIFEST_INVALID_VALUE,

        /**
         * Missing manifest file inspector ID.
         */
        @JsonProperty("manifestMissingFile")
        MANIFEST_MISSING_FILE,

        /**
         * Missing manifest attribute inspector ID.
         */
        @JsonProperty("manifestMissingAttribute")
        MANIFEST_MISSING_ATTRIBUTE,

        /**
         * Missing manifest "splash_screen_hd" attribute inspector ID.
         */
        @JsonProperty("manifestMissingSplashScreenHDAttribute")
        MANIFEST_MISSING_SPLASH_SCREEN_HD_ATTRIBUTE,

        /**
         * Missing manifest "mm_icon_focus_hd" attribute inspector ID.
         */
        @JsonProperty("manifestMissingMmIconFocusHDAttribute")
        MANIFEST_MISSING_MM_ICON_FOCUS_HD_ATTRIBUTE,

        /**
         * Missing manifest "screensaver" attribute inspector ID.
         */
        @JsonProperty("manifestMissingScreensaverAttribute")
        MANIFEST_MISSING_SCREENSAVER_ATTRIBUTE,

        /**
         * Missing manifest "ndk" attribute inspector ID.
         */
        @JsonProperty("manifestMissingNdkAttribute")
        MANIFEST_MISSING_NDK_ATTRIBUTE,

        /**
         * Invalid manifest image resolution inspector ID.
         */
        @JsonProperty("manifestInvalidImageResolution")
        MANIFEST_INVALID_IMAGE_RESOLUTION,

        /**
         * Invalid manifest image format inspector ID.
         */
        @JsonProperty("manifestInvalidImageFormat")
        MANIFEST_INVALID_IMAGE_FORMAT,

        /**
         * Invalid RSG manifest properties.
         */
        @JsonProperty("manifestRsgVersion")
        MANIFEST_RSG_VERSION,

        /**
         * Deprecated RSG manifest properties.
         */
        @JsonProperty("manifestDeprecatedRsgVersion")
        MANIFEST_DEPRECATED_RSG_VERSION,

        /**
         * Missing RSG manifest properties.
         */
        @JsonProperty("manifestMissingRsgVersion")
        MANIFEST_MISSING_RSG_VERSION,

        /**
         * Invalid RSG manifest properties.
         */
        @JsonProperty("manifestInvalidRsgVersion")
        MANIFEST_INVALID_RSG_VERSION,

        /**
         * Required BrightScript library manifest properties inspector ID.
         */
        @JsonProperty("manifestRequiredBrightScriptLibraries")
        MANIFEST_REQUIRED_BRIGHTSCRIPT_LIBRARIES,

        /**
         * Required SceneGraph library manifest properties inspector ID.
         */
        @JsonProperty("manifestRequiredSceneGraphLibraries")
        MANIFEST_REQUIRED_SCENEGRAPH_LIBRARIES,

        /**
         * Invalid lib_ upload_version inspector ID.
         */
        @JsonProperty("manifestInvalidVersion")
        MANIFEST_INVALID_VERSION,

        /**
         * Analytics manifest exist inspector ID.
         */
        @JsonProperty("manifestAnalyticsPresentUsageMissing")
        MANIFEST_ANALYTICS_PRESENT_USAGE_MISSING,

        /**
         * Found persistquota_max attribute inspector ID.
         */
        @JsonProperty("manifestPersistQuotaAttributeFound")
        MANIFEST_PERSIST_QUOTA_ATTRIBUTE_FOUND,

        /**
         * Found proper manifest roku word inspector ID.
         */
        @JsonProperty("manifestRokuWord")
        MANIFEST_ROKU_WORD,

        /**
         * Found proper manifest roku word inspector ID.
         */
        @JsonProperty("manifestRokuWordRokuPay")
        MANIFEST_ROKU_WORD_ROKU_PAY,

        /**
         * Required legacy RAF repair inspector ID.
         */
        @JsonProperty("rafLibraryPresentManifestMissing")
        RAF_LIBRARY_PRESENT_MANIFEST_MISSING,

        /**
         * Required legacy RAF repair inspector ID.
         */
        @JsonProperty("rafConstructorPresentManifestMissing")
        RAF_CONSTRUCTOR_PRESENT_MANIFEST_MISSING,

        /**
         * Required legacy RAF repair inspector ID.
         */
        @JsonProperty("rafManifestPresentLibraryMissing")
        RAF_MANIFEST_PRESENT_LIBRARY_MISSING,

        /**
         * Required legacy RAF repair inspector ID.
         */
        @JsonProperty("rafConstructorPresentLibraryMissing")
        RAF_CONSTRUCTOR_PRESENT_LIBRARY_MISSING,

        /**
         * Required legacy RAF repair inspector ID.
         */
        @JsonProperty("rafManifestPresentConstructorMissing")
        RAF_MANIFEST_PRESENT_CONSTRUCTOR_MISSING,

        /**
         * Required legacy RAF repair inspector ID.
         */
        @JsonProperty("rafLibraryPresentConstructorMissing")
        RAF_LIBRARY_PRESENT_CONSTRUCTOR_MISSING,

        /**
         * Required RIDA integration inspector ID.
         */
        @JsonProperty("rafRidaPassMissing")
        RAF_RIDA_PASS_MISSING,

        /**
         * LAT inspector ID.
         */
        @JsonProperty("rafLatPassMissing")
        RAF_LAT_PASS_MISSING,

        /**
         * General audience measurements missing inspector ID.
         */
        @JsonProperty("rafGeneralAudienceMeasurementsMissing")
        RAF_GENERAL_AUDIENCE_MEASUREMENTS_MISSING,

        /**
         * Used BrightScript RAF inspector ID.
         */
        @JsonProperty("rafBrightScriptUsageOnly")
        RAF_BRIGHTSCRIPT_USAGE_ONLY,

        /**
         * Specified on publishing RAF inspector ID.
         */
        @JsonProperty("rafSpecifiedOnPublishingOnly")
        RAF_SPECIFIED_ON_PUBLISHING_ONLY,

        /**
         * SetAdUrl integration missing inspector ID.
         */
        @JsonProperty("rafSetAdUrlMissing")
        RAF_SET_AD_URL_MISSING,

        /**
         * SetAdUrl ssai enhancement parameter missing inspector ID.
         */
        @JsonProperty("rafSetAdUrlParameterMissing")
        RAF_SET_AD_URL_PARAMETER_MISSING,

        /**
         * RAF stitched ads init inspector ID.
         */
        @JsonProperty("rafStitchedAdsInitMissing")
        RAF_STITCHED_ADS_INIT_MISSING,

        /**
         * RAF stitched ads handled event missing inspector ID.
         */
        @JsonProperty("rafStitchedAdHandledEventMissing")
        RAF_STITCHED_AD_HANDLED_EVENT_MISSING,

        /**
         * RAF stitched ads construct stitched stream missing inspector ID.
         */
        @JsonProperty("rafConstructStitchedStreamMissing")
        RAF_CONSTRUCTOR_STITCHED_STREAM_MISSING,

        /**
         * RAF stitched ads render stitched stream missing inspector ID.
         */
        @JsonProperty("rafRenderStitchedStreamMissing")
        RAF_RENDER_STITCHED_STREAM_MISSING,

        /**
         * Improper server-side stitched ad insertion inspector ID.
         */
        @JsonProperty("rafServerSideStitchedProperInsertion")
        RAF_SERVER_SIDE_STITCHED_PROPER_INSERTION,

        /**
         * Improper client-side stitched ad insertion inspector ID.
         */
        @JsonProperty("rafClientSideStitchedProperInsertion")
        RAF_CLIENT_SIDE_STITCHED_PROPER_INSERTION,

        /**
         * Improper RAF integration inspector ID.
         */
        @JsonProperty("rafProperIntegration")
        RAF_PROPER_INTEGRATION,

        /**
         * isChildDirectedContent flag when using RAF profiles inspector ID.
         */
        @JsonProperty("rafChildDirectedContentFlagRequired")
        RAF_CHILD_DIRECTED_CONTENT_FLAG_REQUIRED,

        /**
         * Required legacy RED repair inspector ID.
         */
        @JsonProperty("redLibraryPresentManifestMissing")
        RED_LIBRARY_PRESENT_MANIFEST_MISSING,

        /**
         * Required legacy RED repair inspector ID.
         */
        @JsonProperty("redConstructorPresentManifestMissing")
        RED_CONSTRUCTOR_PRESENT_MANIFEST_MISSING,

        /**
         * Required legacy RED repair inspector ID.
         */
        @JsonProperty("redRacNodePresentManifestMissing")
        RED_RAC_NODE_PRESENT_MANIFEST_MISSING,

        /**
         * Required legacy RED repair inspector ID.
         */
        @JsonProperty("redConstructorPresentLibraryMissing")
        RED_CONSTRUCTOR_PRESENT_LIBRARY_MISSING,

        /**
         * Required legacy RED repair inspector ID.
         */
        @JsonProperty("redLibraryPresentConstructorMissing")
        RED_LIBRARY_PRESENT_CONSTRUCTOR_MISSING,

        /**
         * Required RED integration inspector ID.
         */
        @JsonProperty("redRacInitMissing")
        RED_RAC_INIT_MISSING,

        /**
         * Required RED integration inspector ID.
         */
        @JsonProperty("redRacTrackEventMissing")
        RED_RAC_TRACK_EVENT_MISSING,

        @JsonProperty("redDispatchEventMissing")
        RED_DISPATCH_EVENT_MISSING,

        /**
         * Required RED integration inspector ID.
         */
        @JsonProperty("redProperIntegration")
        RED_PROPER_INTEGRATION,

        /**
         * Required order found status from getPurchases inspector ID.
         */
        @JsonProperty("billingDoOrderFoundGetPurchasesMissing")
        BILLING_DO_ORDER_FOUND_GET_PURCHASES_MISSING,

        /**
         * Required order found status from getPurchases inspector ID.
         */
        @JsonProperty("billingGetPurchasesFoundDoOrderMissing")
        BILLING_GET_PURCHASES_FOUND_DO_ORDER_MISSING,

        /**
         * Required order found status from getPurchases inspector ID.
         */
        @JsonProperty("billingGetPurchasesFoundHandlingMissing")
        BILLING_GET_PURCHASES_FOUND_HANDLING_MISSING,

        /**
         * Used BrightScript Billing inspector ID.
         */
        @JsonProperty("billingBrightScriptUsageOnly")
        BILLING_BRIGHTSCRIPT_USAGE_ONLY,

        /**
         * Specified on publishing Billing inspector ID.
         */
        @JsonProperty("billingSpecifiedOnPublishingOnly")
        BILLING_SPECIFIED_ON_PUBLISHING_ONLY,

        /**
         * Improper Billing integration inspector ID.
         */
        @JsonProperty("billingProperIntegration")
        BILLING_PROPER_INTEGRATION,

        /**
         * Channel not supporting upgrade and downgrade
         */
        @JsonProperty("billingUpgradeDowngradeNotSupported")
        BILLING_UPGRADE_DOWNGRADE_NOT_SUPPORTED,

        /**
         * Channel supporting upgrade and downgrade
         */
        @JsonProperty("billingUpgradeDowngradeSupported")
        BILLING_UPGRADE_DOWNGRADE_SUPPORTED,

        /**
         * Multiple Subscriptions without a group found
         */
        @JsonProperty("billingMultipleSubscriptionsWithoutGroup")
        BILLING_MULTIPLE_SUBSCRIPTIONS_WITHOUT_GROUP,

        /**
         * No direct playback support inspector ID.
         */
        @JsonProperty("deepLinkingDirectPlaybackNotSupported")
        DEEP_LINKING_DIRECT_PLAYBACK_NOT_SUPPORTED,

        /**
         * Deep linking support presence inspector ID.
         */
        @JsonProperty("deepLinkingSupportEnabled")
        DEEP_LINKING_SUPPORT_ENABLED,

        /**
         * Package size limit inspector ID.
         */
        @JsonProperty("packageSizeLimit")
        PACKAGE_SIZE_LIMIT,

        /**
         * Extraneous package directory inspector ID.
         */
        @JsonProperty("packageExtraneousDirectory")
        PACKAGE_EXTRANEOUS_DIRECTORY,

        /**
         * Extraneous package file inspector ID.
         */
        @JsonProperty("packageExtraneousFiles")
        PACKAGE_EXTRANEOUS_FILE,

        /**
         * Embedded packaged library inspector ID.
         */
        @JsonProperty("packageEmbeddedLibrary")
        PACKAGE_EMBEDDED_LIBRARY,

        /**
         * Source package directory inspector ID.
         */
        @JsonProperty("packageSourceDirectory")
        PACKAGE_SOURCE_DIRECTORY,

        /**
         * Package manifest file missing inspector ID.
         */
        @JsonProperty("packageManifestFileMissing")
        PACKAGE_MANIFEST_FILE_MISSING,

        /**
         * Package file format inspector ID.
         */
        @JsonProperty("packageWrongFileFormat")
        PACKAGE_WRONG_FILE_FORMAT,

        /**
         * Multiple package file inspector ID.
         */
        @JsonProperty("packageMultipleFiles")
        PACKAGE_MULTIPLE_FILES,

        /**
         * Channel Locales exist in package file inspector ID.
         */
        @JsonProperty("packageChannelLocalesFound")
        PACKAGE_CHANNEL_LOCALES_FOUND,

        /**
         * Channel Store Developer ID mismatch manifest ID.
         */
        @JsonProperty("channelStoreDevIdMismatch")
        CHANNEL_STORE_DEV_ID_MISMATCH,

        /**
         * Channel Store Developer ID mismatch when channel is not monetized manifest ID.
         */
        @JsonProperty("channelStoreDevIdMismatchWithoutMonetization")
        CHANNEL_STORE_DEV_ID_MISMATCH_WITHOUT_MONETIZATION,

        /**
         * Channel Store Channel name mismatch manifest ID.
         */
        @JsonProperty("channelStoreChannelNameMismatch")
        CHANNEL_STORE_CHANNEL_NAME_MISMATCH,

        /**
         * Channel Store Channel version mismatch manifest ID.
         */
        @JsonProperty("channelStoreChannelVersionMismatch")
        CHANNEL_STORE_CHANNEL_VERSION_MISMATCH,

        /**
         * Channel code line length inspector ID.
         */
        @JsonProperty("brightScriptLineTooLong")
        BRIGHTSCRIPT_LINE_TOO_LONG,

        /**
         * Channel code Main entry point found.
         */
        @JsonProperty("channelEntryPointFound")
        CHANNEL_ENTRY_POINT_FOUND,

        /**
         * Channel code Main entry point is missing.
         */
        @JsonProperty("channelEntryPointMissing")
        CHANNEL_ENTRY_POINT_MISSING,

        /**
         * Screensaver entry point is missing.
         */
        @JsonProperty("screensaverEntryPointMissing")
        SCREENSAVER_ENTRY_POINT_MISSING,

        /**
         * Screensaver entry point found.
         */
        @JsonProperty("screensaverEntryPointFound")
        SCREENSAVER_ENTRY_POINT_FOUND,

        /**
         * Checks to avoid using automatic account link
         */
        @JsonProperty("automaticAccountLinkUsageFound")
        AUTOMATIC_ACCOUNT_LINK_USAGE_FOUND,

        /**
         * Checks if major version is changed incorrectly
         */
        @JsonProperty("channelVersionUpdateError")
        CHANNEL_VERSION_UPDATE_ERROR,

        /**
         * Channel Store Channel name contains Roku related word
         */
        @JsonProperty("channelStoreChannelNameRokuWord")
        CHANNEL_STORE_CHANNEL_NAME_ROKU_WORD,

        /**
         * Channel Store Channel name contains Roku related word
         */
        @JsonProperty("channelStoreChannelNameRokuWordRokuPay")
        CHANNEL_STORE_CHANNEL_NAME_ROKU_WORD_ROKU_PAY,

        /**
         * Channel Store product name contains Roku related word
         */
        @JsonProperty("channelStoreProductNameRokuWord")
        CHANNEL_STORE_PRODUCT_NAME_ROKU_WORD,

        /**
         * Check unsupported keyword etc seek
         */
        @JsonProperty("channelSupportsEtcSeekCommand")
        CHANNEL_SUPPORTS_ETC_SEEK_COMMAND,

        /**
         * Check unsupported keyword etc next
         */
        @JsonProperty("channelSupportsEtcNextCommand")
        CHANNEL_SUPPORTS_ETC_NEXT_COMMAND,

        /**
         * Check if app launch complete is fired
         */
        @JsonProperty("appLaunchCompleteFireMissing")
        APP_LAUNCH_COMPLETE_FIRE_MISSING,

        /**
         * Check if dialog beacons are fired
         */
        @JsonProperty("appDialogBeaconsFireMissing")
        APP_DIALOG_BEACONS_FIRE_MISSING,

        /**
         * Checks for compatibility with the NDK
         */
        @JsonProperty("ndkEntryPointFound")
        NDK_ENTRY_POINT_FOUND,

        /**
         * Checks for compatibility with the NDK
         */
        @JsonProperty("ndkEntryPointMissing")
        NDK_ENTRY_POINT_MISSING,

        /**
         * Instant resume support inspector ID
         */
        @JsonProperty("instantResumeSupportNotFound")
        INSTANT_RESUME_SUPPORT_NOT_FOUND,

        /**
         * Verimatrix DRM deprecation
         */
        @JsonProperty("verimatrixDrmDeprecation")
        VERIMATRIX_DRM_DEPRECATION,

        /**
         * Adobe DRM deprecation
         */
        @JsonProperty("adobeDrmDeprecation")
        ADOBE_DRM_DEPRECATION,

        /**
         * Device Info Get Version deprecation
         */
        @JsonProperty("deviceInfoGetVersionFound")
        DEVICE_INFO_GET_VERSION_FOUND,

        /**
         * "file:" prefix deprecation via Storage
         */
        @JsonProperty("fileStoragePrefixDeprecation")
        FILE_STORAGE_PREFIX_DEPRECATION
    }
}
