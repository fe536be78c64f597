package com.zalralin.sca.library.config;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum Config$InspectorId {

    /**
     * Duplicate manifest attribute inspector ID.
     */
    @JsonProperty(a = "manifestDuplicateAttribute")
    MANIFEST_DUPLICATE_ATTRIBUTE,

    /**
     * Deprecated manifest attribute inspector ID.
     */
    @JsonProperty(a = "manifestDeprecatedAttribute")
    MANIFEST_DEPRECATED_ATTRIBUTE,

    /**
     * Empty manifest value inspector ID.
     */
    @JsonProperty(a = "manifestEmptyValue")
    MANIFEST_EMPTY_VALUE,

    /**
     * Invalid manifest value inspector ID.
     */
    @JsonProperty(a = "manifestInvalidValue")
    MANIFEST_INVALID_VALUE,

    /**
     * Missing manifest file inspector ID.
     */
    @JsonProperty(a = "manifestMissingFile")
    MANIFEST_MISSING_FILE,

    /**
     * Missing manifest attribute inspector ID.
     */
    @JsonProperty(a = "manifestMissingAttribute")
    MANIFEST_MISSING_ATTRIBUTE,

    /**
     * Missing manifest "splash_screen_hd" attribute inspector ID.
     */
    @JsonProperty(a = "manifestMissingSplashScreenHDAttribute")
    MANIFEST_MISSING_SPLASH_SCREEN_HD_ATTRIBUTE,

    /**
     * Missing manifest "mm_icon_focus_hd" attribute inspector ID.
     */
    @JsonProperty(a = "manifestMissingMmIconFocusHDAttribute")
    MANIFEST_MISSING_MM_ICON_FOCUS_HD_ATTRIBUTE,

    /**
     * Missing manifest "screensaver" attribute inspector ID.
     */
    @JsonProperty(a = "manifestMissingScreensaverAttribute")
    MANIFEST_MISSING_SCREENSAVER_ATTRIBUTE,

    /**
     * Missing manifest "ndk" attribute inspector ID.
     */
    @JsonProperty(a = "manifestMissingNdkAttribute")
    MANIFEST_MISSING_NDK_ATTRIBUTE,

    /**
     * Invalid manifest image resolution inspector ID.
     */
    @JsonProperty(a = "manifestInvalidImageResolution")
    MANIFEST_INVALID_IMAGE_RESOLUTION,

    /**
     * Invalid manifest image format inspector ID.
     */
    @JsonProperty(a = "manifestInvalidImageFormat")
    MANIFEST_INVALID_IMAGE_FORMAT,

    /**
     * Invalid RSG manifest properties.
     */
    @JsonProperty(a = "manifestRsgVersion")
    MANIFEST_RSG_VERSION,

    /**
     * Deprecated RSG manifest properties.
     */
    @JsonProperty(a = "manifestDeprecatedRsgVersion")
    MANIFEST_DEPRECATED_RSG_VERSION,

    /**
     * Missing RSG manifest properties.
     */
    @JsonProperty(a = "manifestMissingRsgVersion")
    MANIFEST_MISSING_RSG_VERSION,

    /**
     * Invalid RSG manifest properties.
     */
    @JsonProperty(a = "manifestInvalidRsgVersion")
    MANIFEST_INVALID_RSG_VERSION,

    /**
     * Required BrightScript library manifest properties inspector ID.
     */
    @JsonProperty(a = "manifestRequiredBrightScriptLibraries")
    MANIFEST_REQUIRED_BRIGHTSCRIPT_LIBRARIES,

    /**
     * Required SceneGraph library manifest properties inspector ID.
     */
    @JsonProperty(a = "manifestRequiredSceneGraphLibraries")
    MANIFEST_REQUIRED_SCENEGRAPH_LIBRARIES,

    /**
     * Invalid lib_ upload_version inspector ID.
     */
    @JsonProperty(a = "manifestInvalidVersion")
    MANIFEST_INVALID_VERSION,

    /**
     * Analytics manifest exist inspector ID.
     */
    @JsonProperty(a = "manifestAnalyticsPresentUsageMissing")
    MANIFEST_ANALYTICS_PRESENT_USAGE_MISSING,

    /**
     * Found persistquota_max attribute inspector ID.
     */
    @JsonProperty(a = "manifestPersistQuotaAttributeFound")
    MANIFEST_PERSIST_QUOTA_ATTRIBUTE_FOUND,

    /**
     * Found proper manifest roku word inspector ID.
     */
    @JsonProperty(a = "manifestRokuWord")
    MANIFEST_ROKU_WORD,

    /**
     * Found proper manifest roku word inspector ID.
     */
    @JsonProperty(a = "manifestRokuWordRokuPay")
    MANIFEST_ROKU_WORD_ROKU_PAY,

    /**
     * Required legacy RAF repair inspector ID.
     */
    @JsonProperty(a = "rafLibraryPresentManifestMissing")
    RAF_LIBRARY_PRESENT_MANIFEST_MISSING,

    /**
     * Required legacy RAF repair inspector ID.
     */
    @JsonProperty(a = "rafConstructorPresentManifestMissing")
    RAF_CONSTRUCTOR_PRESENT_MANIFEST_MISSING,

    /**
     * Required legacy RAF repair inspector ID.
     */
    @JsonProperty(a = "rafManifestPresentLibraryMissing")
    RAF_MANIFEST_PRESENT_LIBRARY_MISSING,

    /**
     * Required legacy RAF repair inspector ID.
     */
    @JsonProperty(a = "rafConstructorPresentLibraryMissing")
    RAF_CONSTRUCTOR_PRESENT_LIBRARY_MISSING,

    /**
     * Required legacy RAF repair inspector ID.
     */
    @JsonProperty(a = "rafManifestPresentConstructorMissing")
    RAF_MANIFEST_PRESENT_CONSTRUCTOR_MISSING,

    /**
     * Required legacy RAF repair inspector ID.
     */
    @JsonProperty(a = "rafLibraryPresentConstructorMissing")
    RAF_LIBRARY_PRESENT_CONSTRUCTOR_MISSING,

    /**
     * Required RIDA integration inspector ID.
     */
    @JsonProperty(a = "rafRidaPassMissing")
    RAF_RIDA_PASS_MISSING,

    /**
     * LAT inspector ID.
     */
    @JsonProperty(a = "rafLatPassMissing")
    RAF_LAT_PASS_MISSING,

    /**
     * General audience measurements missing inspector ID.
     */
    @JsonProperty(a = "rafGeneralAudienceMeasurementsMissing")
    RAF_GENERAL_AUDIENCE_MEASUREMENTS_MISSING,

    /**
     * Used BrightScript RAF inspector ID.
     */
    @JsonProperty(a = "rafBrightScriptUsageOnly")
    RAF_BRIGHTSCRIPT_USAGE_ONLY,

    /**
     * Specified on publishing RAF inspector ID.
     */
    @JsonProperty(a = "rafSpecifiedOnPublishingOnly")
    RAF_SPECIFIED_ON_PUBLISHING_ONLY,

    /**
     * SetAdUrl integration missing inspector ID.
     */
    @JsonProperty(a = "rafSetAdUrlMissing")
    RAF_SET_AD_URL_MISSING,

    /**
     * SetAdUrl ssai enhancement parameter missing inspector ID.
     */
    @JsonProperty(a = "rafSetAdUrlParameterMissing")
    RAF_SET_AD_URL_PARAMETER_MISSING,

    /**
     * RAF stitched ads init inspector ID.
     */
    @JsonProperty(a = "rafStitchedAdsInitMissing")
    RAF_STITCHED_ADS_INIT_MISSING,

    /**
     * RAF stitched ads handled event missing inspector ID.
     */
    @JsonProperty(a = "rafStitchedAdHandledEventMissing")
    RAF_STITCHED_AD_HANDLED_EVENT_MISSING,

    /**
     * RAF stitched ads construct stitched stream missing inspector ID.
     */
    @JsonProperty(a = "rafConstructStitchedStreamMissing")
    RAF_CONSTRUCTOR_STITCHED_STREAM_MISSING,

    /**
     * RAF stitched ads render stitched stream missing inspector ID.
     */
    @JsonProperty(a = "rafRenderStitchedStreamMissing")
    RAF_RENDER_STITCHED_STREAM_MISSING,

    /**
     * Improper server-side stitched ad insertion inspector ID.
     */
    @JsonProperty(a = "rafServerSideStitchedProperInsertion")
    RAF_SERVER_SIDE_STITCHED_PROPER_INSERTION,

    /**
     * Improper client-side stitched ad insertion inspector ID.
     */
    @JsonProperty(a = "rafClientSideStitchedProperInsertion")
    RAF_CLIENT_SIDE_STITCHED_PROPER_INSERTION,

    /**
     * Improper RAF integration inspector ID.
     */
    @JsonProperty(a = "rafProperIntegration")
    RAF_PROPER_INTEGRATION,

    /**
     * isChildDirectedContent flag when using RAF profiles inspector ID.
     */
    @JsonProperty(a = "rafChildDirectedContentFlagRequired")
    RAF_CHILD_DIRECTED_CONTENT_FLAG_REQUIRED,

    /**
     * Required legacy RED repair inspector ID.
     */
    @JsonProperty(a = "redLibraryPresentManifestMissing")
    RED_LIBRARY_PRESENT_MANIFEST_MISSING,

    /**
     * Required legacy RED repair inspector ID.
     */
    @JsonProperty(a = "redConstructorPresentManifestMissing")
    RED_CONSTRUCTOR_PRESENT_MANIFEST_MISSING,

    /**
     * Required legacy RED repair inspector ID.
     */
    @JsonProperty(a = "redRacNodePresentManifestMissing")
    RED_RAC_NODE_PRESENT_MANIFEST_MISSING,

    /**
     * Required legacy RED repair inspector ID.
     */
    @JsonProperty(a = "redConstructorPresentLibraryMissing")
    RED_CONSTRUCTOR_PRESENT_LIBRARY_MISSING,

    /**
     * Required legacy RED repair inspector ID.
     */
    @JsonProperty(a = "redLibraryPresentConstructorMissing")
    RED_LIBRARY_PRESENT_CONSTRUCTOR_MISSING,

    /**
     * Required RED integration inspector ID.
     */
    @JsonProperty(a = "redRacInitMissing")
    RED_RAC_INIT_MISSING,

    /**
     * Required RED integration inspector ID.
     */
    @JsonProperty(a = "redRacTrackEventMissing")
    RED_RAC_TRACK_EVENT_MISSING,

    @JsonProperty(a = "redDispatchEventMissing")
    RED_DISPATCH_EVENT_MISSING,

    /**
     * Required RED integration inspector ID.
     */
    @JsonProperty(a = "redProperIntegration")
    RED_PROPER_INTEGRATION,

    /**
     * Required order found status from getPurchases inspector ID.
     */
    @JsonProperty(a = "billingDoOrderFoundGetPurchasesMissing")
    BILLING_DO_ORDER_FOUND_GET_PURCHASES_MISSING,

    /**
     * Required order found status from getPurchases inspector ID.
     */
    @JsonProperty(a = "billingGetPurchasesFoundDoOrderMissing")
    BILLING_GET_PURCHASES_FOUND_DO_ORDER_MISSING,

    /**
     * Required order found status from getPurchases inspector ID.
     */
    @JsonProperty(a = "billingGetPurchasesFoundHandlingMissing")
    BILLING_GET_PURCHASES_FOUND_HANDLING_MISSING,

    /**
     * Used BrightScript Billing inspector ID.
     */
    @JsonProperty(a = "billingBrightScriptUsageOnly")
    BILLING_BRIGHTSCRIPT_USAGE_ONLY,

    /**
     * Specified on publishing Billing inspector ID.
     */
    @JsonProperty(a = "billingSpecifiedOnPublishingOnly")
    BILLING_SPECIFIED_ON_PUBLISHING_ONLY,

    /**
     * Improper Billing integration inspector ID.
     */
    @JsonProperty(a = "billingProperIntegration")
    BILLING_PROPER_INTEGRATION,

    /**
     * Channel not supporting upgrade and downgrade
     */
    @JsonProperty(a = "billingUpgradeDowngradeNotSupported")
    BILLING_UPGRADE_DOWNGRADE_NOT_SUPPORTED,

    /**
     * Channel supporting upgrade and downgrade
     */
    @JsonProperty(a = "billingUpgradeDowngradeSupported")
    BILLING_UPGRADE_DOWNGRADE_SUPPORTED,

    /**
     * Multiple Subscriptions without a group found
     */
    @JsonProperty(a = "billingMultipleSubscriptionsWithoutGroup")
    BILLING_MULTIPLE_SUBSCRIPTIONS_WITHOUT_GROUP,

    /**
     * No direct playback support inspector ID.
     */
    @JsonProperty(a = "deepLinkingDirectPlaybackNotSupported")
    DEEP_LINKING_DIRECT_PLAYBACK_NOT_SUPPORTED,

    /**
     * Deep linking support presence inspector ID.
     */
    @JsonProperty(a = "deepLinkingSupportEnabled")
    DEEP_LINKING_SUPPORT_ENABLED,

    /**
     * Package size limit inspector ID.
     */
    @JsonProperty(a = "packageSizeLimit")
    PACKAGE_SIZE_LIMIT,

    /**
     * Extraneous package directory inspector ID.
     */
    @JsonProperty(a = "packageExtraneousDirectory")
    PACKAGE_EXTRANEOUS_DIRECTORY,

    /**
     * Extraneous package file inspector ID.
     */
    @JsonProperty(a = "packageExtraneousFiles")
    PACKAGE_EXTRANEOUS_FILE,

    /**
     * Embedded packaged library inspector ID.
     */
    @JsonProperty(a = "packageEmbeddedLibrary")
    PACKAGE_EMBEDDED_LIBRARY,

    /**
     * Source package directory inspector ID.
     */
    @JsonProperty(a = "packageSourceDirectory")
    PACKAGE_SOURCE_DIRECTORY,

    /**
     * Package manifest file missing inspector ID.
     */
    @JsonProperty(a = "packageManifestFileMissing")
    PACKAGE_MANIFEST_FILE_MISSING,

    /**
     * Package file format inspector ID.
     */
    @JsonProperty(a = "packageWrongFileFormat")
    PACKAGE_WRONG_FILE_FORMAT,

    /**
     * Multiple package file inspector ID.
     */
    @JsonProperty(a = "packageMultipleFiles")
    PACKAGE_MULTIPLE_FILES,

    /**
     * Channel Locales exist in package file inspector ID.
     */
    @JsonProperty(a = "packageChannelLocalesFound")
    PACKAGE_CHANNEL_LOCALES_FOUND,

    /**
     * Channel Store Developer ID mismatch manifest ID.
     */
    @JsonProperty(a = "channelStoreDevIdMismatch")
    CHANNEL_STORE_DEV_ID_MISMATCH,

    /**
     * Channel Store Developer ID mismatch when channel is not monetized manifest ID.
     */
    @JsonProperty(a = "channelStoreDevIdMismatchWithoutMonetization")
    CHANNEL_STORE_DEV_ID_MISMATCH_WITHOUT_MONETIZATION,

    /**
     * Channel Store Channel name mismatch manifest ID.
     */
    @JsonProperty(a = "channelStoreChannelNameMismatch")
    CHANNEL_STORE_CHANNEL_NAME_MISMATCH,

    /**
     * Channel Store Channel version mismatch manifest ID.
     */
    @JsonProperty(a = "channelStoreChannelVersionMismatch")
    CHANNEL_STORE_CHANNEL_VERSION_MISMATCH,

    /**
     * Channel code line length inspector ID.
     */
    @JsonProperty(a = "brightScriptLineTooLong")
    BRIGHTSCRIPT_LINE_TOO_LONG,

    /**
     * Channel code Main entry point found.
     */
    @JsonProperty(a = "channelEntryPointFound")
    CHANNEL_ENTRY_POINT_FOUND,

    /**
     * Channel code Main entry point is missing.
     */
    @JsonProperty(a = "channelEntryPointMissing")
    CHANNEL_ENTRY_POINT_MISSING,

    /**
     * Screensaver entry point is missing.
     */
    @JsonProperty(a = "screensaverEntryPointMissing")
    SCREENSAVER_ENTRY_POINT_MISSING,

    /**
     * Screensaver entry point found.
     */
    @JsonProperty(a = "screensaverEntryPointFound")
    SCREENSAVER_ENTRY_POINT_FOUND,

    /**
     * Checks to avoid using automatic account link
     */
    @JsonProperty(a = "automaticAccountLinkUsageFound")
    AUTOMATIC_ACCOUNT_LINK_USAGE_FOUND,

    /**
     * Checks if major version is changed incorrectly
     */
    @JsonProperty(a = "channelVersionUpdateError")
    CHANNEL_VERSION_UPDATE_ERROR,

    /**
     * Channel Store Channel name contains Roku related word
     */
    @JsonProperty(a = "channelStoreChannelNameRokuWord")
    CHANNEL_STORE_CHANNEL_NAME_ROKU_WORD,

    /**
     * Channel Store Channel name contains Roku related word
     */
    @JsonProperty(a = "channelStoreChannelNameRokuWordRokuPay")
    CHANNEL_STORE_CHANNEL_NAME_ROKU_WORD_ROKU_PAY,

    /**
     * Channel Store product name contains Roku related word
     */
    @JsonProperty(a = "channelStoreProductNameRokuWord")
    CHANNEL_STORE_PRODUCT_NAME_ROKU_WORD,

    /**
     * Check unsupported keyword etc seek
     */
    @JsonProperty(a = "channelSupportsEtcSeekCommand")
    CHANNEL_SUPPORTS_ETC_SEEK_COMMAND,

    /**
     * Check unsupported keyword etc next
     */
    @JsonProperty(a = "channelSupportsEtcNextCommand")
    CHANNEL_SUPPORTS_ETC_NEXT_COMMAND,

    /**
     * Check if app launch complete is fired
     */
    @JsonProperty(a = "appLaunchCompleteFireMissing")
    APP_LAUNCH_COMPLETE_FIRE_MISSING,

    /**
     * Check if dialog beacons are fired
     */
    @JsonProperty(a = "appDialogBeaconsFireMissing")
    APP_DIALOG_BEACONS_FIRE_MISSING,

    /**
     * Checks for compatibility with the NDK
     */
    @JsonProperty(a = "ndkEntryPointFound")
    NDK_ENTRY_POINT_FOUND,

    /**
     * Checks for compatibility with the NDK
     */
    @JsonProperty(a = "ndkEntryPointMissing")
    NDK_ENTRY_POINT_MISSING,

    /**
     * Instant resume support inspector ID
     */
    @JsonProperty(a = "instantResumeSupportNotFound")
    INSTANT_RESUME_SUPPORT_NOT_FOUND,

    /**
     * Verimatrix DRM deprecation
     */
    @JsonProperty(a = "verimatrixDrmDeprecation")
    VERIMATRIX_DRM_DEPRECATION,

    /**
     * Adobe DRM deprecation
     */
    @JsonProperty(a = "adobeDrmDeprecation")
    ADOBE_DRM_DEPRECATION,

    /**
     * Device Info Get Version deprecation
     */
    @JsonProperty(a = "deviceInfoGetVersionFound")
    DEVICE_INFO_GET_VERSION_FOUND,

    /**
     * "file:" prefix deprecation via Storage
     */
    @JsonProperty(a = "fileStoragePrefixDeprecation")
    FILE_STORAGE_PREFIX_DEPRECATION
}
