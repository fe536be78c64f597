/*
 * Checks the manifest rules end to end: each test writes a small package into a temporary folder,
 * runs CodeAnalyzer over it and compares the resulting logs with logs built by the same Log
 * builder the analyzer uses. Every call to analyze rewrites the same folder, so files left by an
 * earlier call stay in place unless a test deletes them. Expected logs are matched by set
 * membership, so file, line number, arguments and tags must all agree.
 */
package com.zalralin.sca.library;

import static com.zalralin.sca.library.config.Config.InspectorId.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalralin.sca.library.config.Config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The manifest rules, through CodeAnalyzer as the program runs them.
 */
class ManifestValidatorTest {
    @TempDir
    Path folder;

    /**
     * A source file whose only routine is sub Main, giving the package a channel entry point.
     */
    private static final String MAIN = "sub Main()\nend sub\n";

    /**
     * Packages.create overwrites the manifest and images on each call, then the analyzer reads the
     * folder and only its logs are kept.
     */
    private Set<Log> analyze(String manifest, String code) throws IOException {
        return CodeAnalyzer.builder()
                .projectPath(Packages.create(folder, manifest, code))
                .analyze()
                .getLogs();
    }

    /**
     * Builds the log expected for a rule tied to a manifest line.
     */
    private static Log log(Config.InspectorId id, int line, Object... args) {
        return Log.builder(id, args).file("manifest").lineNumber(line).build();
    }

    /**
     * Builds the log for something absent from the manifest, which carries no line number.
     */
    private static Log missing(Config.InspectorId id, Object... args) {
        return Log.builder(id, args).file("manifest").build();
    }

    private static void assertContains(Set<Log> logs, Log... expected) {
        // Collects only the expected logs that are absent, so a failure shows exactly what is
        // missing, with the full log set as the lazily built message.
        assertEquals(List.of(), Stream.of(expected).filter(log -> !logs.contains(log)).toList(), logs::toString);
    }

    @Test
    void attributeValueRules() throws IOException {
        Set<Log> logs = analyze("# comment\n\ntitle=A\nTITLE=B\nmajor_version=0\nminor_version=0\nbuild_version=0\n"
                + "mm_icon_focus_hd=pkg:/images/icon.png\nsplash_screen_hd=pkg:/images/splash.jpg\n"
                + "splash_screen_sd=pkg:/images/icon.png\nscreensaver_title=\nrsg_version=1.1\n"
                + "bs_libs_required=roku_ads_lib\nsg_component_libs_required=lib\n"
                + "supports_etc_seek=1\nsupports_etc_next=1\nsupports_etc_seek=0\n", MAIN);

        assertContains(logs,
                log(MANIFEST_DUPLICATE_ATTRIBUTE, 3, "title"),
                log(MANIFEST_DEPRECATED_ATTRIBUTE, 10, "splash_screen_sd"),
                Log.builder(MANIFEST_EMPTY_VALUE, "screensaver_title").file("manifest").lineNumber(11)
                        .tags(Collections.emptySortedSet()).build(),
                log(MANIFEST_DEPRECATED_RSG_VERSION, 12),
                log(MANIFEST_REQUIRED_BRIGHTSCRIPT_LIBRARIES, 13, "roku_ads_lib"),
                log(MANIFEST_REQUIRED_SCENEGRAPH_LIBRARIES, 14, "lib"),
                log(CHANNEL_SUPPORTS_ETC_NEXT_COMMAND, 16),
                missing(MANIFEST_INVALID_VERSION));
        // the last supports_etc_seek (0) wins, and a duplicate is reported once per earlier occurrence
        assertEquals(2, logs.stream().filter(log -> log.getMessage().orElseThrow().contains("more than once")).count());
        // No seek command log appears because the later supports_etc_seek=0 replaces the earlier
        // 1.
        assertTrue(logs.stream().noneMatch(log -> log.getMessage().orElseThrow().contains("seek command")), logs::toString);
    }

    @Test
    void rsgVersionRules() throws IOException {
        String manifest = Packages.VALID_MANIFEST + "rsg_version=";
        assertContains(analyze(manifest + "1.2\n", MAIN), log(MANIFEST_RSG_VERSION, 7, "1.2"));
        assertContains(analyze(manifest + "1.0\n", MAIN), log(MANIFEST_DEPRECATED_RSG_VERSION, 7));
        // A non-numeric value like v2 produces two logs at once: the rsg-specific one and the
        // generic invalid value one.
        Set<Log> invalid = analyze(manifest + "v2\n", MAIN);
        assertContains(invalid, log(MANIFEST_INVALID_RSG_VERSION, 7),
                Log.builder(MANIFEST_INVALID_VALUE, "rsg_version", "v2").file("manifest").lineNumber(7)
                        .tags(Collections.emptySortedSet()).build());
        assertContains(analyze(Packages.VALID_MANIFEST, MAIN), missing(MANIFEST_MISSING_RSG_VERSION));
    }

    @Test
    void requiredAttributesDependOnTheEntryPoints() throws IOException {
        // A RunUserInterface entry point with only title and major_version set must report the
        // other channel attributes as missing.
        Set<Log> channel = analyze("title=A\nmajor_version=1\n", "Function RunUserInterface() as Void\nend function\n");
        assertContains(channel, missing(MANIFEST_MISSING_ATTRIBUTE, "minor_version"),
                missing(MANIFEST_MISSING_SPLASH_SCREEN_HD_ATTRIBUTE),
                missing(MANIFEST_MISSING_MM_ICON_FOCUS_HD_ATTRIBUTE));
        assertTrue(channel.stream().noneMatch(log -> log.getMessage().orElseThrow().contains("screensaver_title")));

        // For a screensaver-only package the set must equal exactly these two logs, so none of the
        // channel's required attributes are asked for.
        Set<Log> screensaver = analyze("title=A\n", "sub runscreensaver()\nend sub\n");
        assertEquals(Set.of(missing(MANIFEST_MISSING_SCREENSAVER_ATTRIBUTE, "screensaver_title"),
                missing(MANIFEST_MISSING_RSG_VERSION)), screensaver);

        // Create with null code does not remove the main.brs left by the previous call, so it is
        // deleted here to leave no source at all.
        Files.delete(folder.resolve("source/main.brs"));
        Set<Log> ndk = analyze("persist_quota=10\n", null);
        assertEquals(Set.of(missing(MANIFEST_MISSING_NDK_ATTRIBUTE, "title"), missing(MANIFEST_MISSING_RSG_VERSION),
                log(MANIFEST_PERSIST_QUOTA_ATTRIBUTE_FOUND, 1, "10")), ndk);
    }

    @Test
    void imageRules() throws IOException {
        // A file with a .png name but text content, to trigger the format rule.
        Files.writeString(Files.createDirectories(folder.resolve("images")).resolve("text.png"), "not an image");
        // Icon.png differs from icon.png only in case, so the manifest reference matches two
        // files.
        Packages.image(folder.resolve("images/Icon.png"), 290, 218, "png");
        // splash.jpg is 1280x720, the HD size, while the fhd attribute expects 1920x1080.
        Set<Log> logs = analyze("mm_icon_focus_hd=pkg:/images/icon.png\nsplash_screen_hd=pkg:/images/text.png\n"
                + "splash_screen_fhd=pkg:/images/splash.jpg\n", MAIN);
        assertContains(logs, log(MANIFEST_INVALID_IMAGE_FORMAT, 2, "splash_screen_hd", "/images/text.png"),
                log(MANIFEST_INVALID_IMAGE_RESOLUTION, 3, "splash_screen_fhd", "/images/splash.jpg", "1280x720", "1920x1080"));
        // the walk order of the two case variants is the file system's
        assertTrue(logs.contains(Log.of(PACKAGE_MULTIPLE_FILES, "mm_icon_focus_hd", "/images/Icon.png, /images/icon.png"))
                || logs.contains(Log.of(PACKAGE_MULTIPLE_FILES, "mm_icon_focus_hd", "/images/icon.png, /images/Icon.png")));
        // gone.png is never written, so the referenced file is missing.
        Set<Log> gone = analyze("mm_icon_focus_hd=pkg:/images/gone.png\n", MAIN);
        assertContains(gone, Log.builder(MANIFEST_MISSING_FILE, "mm_icon_focus_hd", "/images/gone.png")
                .file("manifest").lineNumber(1).tags(LogTags.IMAGE_ATTRIBUTE).build());
    }
}
