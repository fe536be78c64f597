/*
 * Checks a parsed manifest against the configured attribute filters and adds each finding as a Log
 * to the caller's set. The public validate method first reports duplicate attributes. It then goes
 * through every config filter: a present attribute has its value checked for deprecation,
 * emptiness, pattern and special keys, while a missing one is reported according to the project
 * type. Last, it flags an all-zero version. For image-check entries, checkImageResolutions walks
 * the project tree for the referenced file, reads its dimensions and passes the matches to
 * checkFileExists.
 */
package com.zalralin.sca.library.inspector;

import static com.zalralin.sca.library.config.Config.InspectorId.*;

import com.zalralin.sca.library.Log;
import com.zalralin.sca.library.LogTags;
import com.zalralin.sca.library.Manifest;
import com.zalralin.sca.library.project.ProjectType;
import com.zalralin.sca.library.image.ImageReader;
import com.zalralin.sca.library.config.Config;
import com.zalralin.sca.library.config.ConfigEntry;
import com.zalralin.sca.library.exception.InvalidImageFormatException;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.NonNull;
import org.apache.commons.lang3.StringUtils;

public class ManifestValidator {
  /**
   * Used only to record an IOException raised while reading one image's dimensions.
   */
  private static final Logger logger = Logger.getLogger(ManifestValidator.class.getName());
  // Length of the "pkg:/" prefix of a file reference
  private static final int PREFIX_LENGTH = 5;

  /**
   * Private so the class is never instantiated; every member is static.
   */
  private ManifestValidator() {
  }

  /**
   * Findings accumulate in the caller's set in a fixed order: duplicates, per-filter checks, then
   * the version check. For duplicates, each group except its last element is logged, so an
   * attribute written three times yields two logs. An IOException from walking the project tree
   * ends validation by propagating to the caller.
   */
  public static void validate(@NonNull Path projectPath,
                              @NonNull Manifest manifest,
                              @NonNull Set<Log> logs,
                              @NonNull ProjectType projectType) throws IOException {
    // MANIFEST_DUPLICATE_ATTRIBUTE - Check if manifest file contains duplicate attributes
    manifest.getDuplicateAttributes().values().forEach(duplicated -> duplicated.stream()
        .limit(duplicated.size() - 1L)
        .forEach(attribute -> logs.add(Log
            .builder(MANIFEST_DUPLICATE_ATTRIBUTE, attribute.getName())
            .file("manifest")
            .lineNumber(attribute.getLineNumber())
            .build())));

    // MANIFEST_DEPRECATED_ATTRIBUTE - Check if manifest file contains deprecated attributes

    try {
      // The forEach lambda cannot throw a checked IOException, so checkImageResolutions wraps it
      // in UncheckedIOException and the catch below unwraps it again.
      Config.getFilters().forEach(entry -> manifest.getAttribute(entry.getName()).ifPresentOrElse(
          attribute -> {
            final var name = attribute.getName();
            // The lowercased key is used for comparisons and log arguments, while name keeps its
            // written case for the image logs.
            final var key = name.toLowerCase();
            final var value = attribute.getValue();
            final var lineNumber = attribute.getLineNumber();
            // Only decides whether empty, invalid or missing-file logs get the IMAGE_ATTRIBUTE
            // tag; the match ignores case.
            final var isImage = Stream.of(
                "splash_screen_hd", "mm_icon_focus_hd",  "splash_screen_fhd")
                    .anyMatch(name::equalsIgnoreCase);

            // Boolean.TRUE.equals treats a null flag as false, and the same idiom guards every
            // config flag below.
            if (Boolean.TRUE.equals(entry.isDeprecated())) {
              logs.add(Log
                  .builder(MANIFEST_DEPRECATED_ATTRIBUTE, key)
                  .file("manifest")
                  .lineNumber(lineNumber)
                  .build());
            }

            // MANIFEST_PERSIST_QUOTA_ATTRIBUTE_FOUND - Check if persist quota attribute is found
            if (key.equals("persist_quota") && projectType.isNdk()) {
              logs.add(Log
                  .builder(MANIFEST_PERSIST_QUOTA_ATTRIBUTE_FOUND, value)
                  .file("manifest")
                  .lineNumber(lineNumber)
                  .build());
            }

            // Blank means null, empty or whitespace only. With no pattern configured, isInvalid
            // stays false.
            final var isEmpty = StringUtils.isBlank(value);
            // isInvalid indicates that the value does not match the entry's pattern
            final var isInvalid = entry.getPattern()
                .map(Config::getPredicate)
                .map(predicate -> !predicate.test(value))
                .orElse(Boolean.FALSE);

            // MANIFEST_EMPTY_VALUE - Check if attribute value is present in manifest
            if (isEmpty) {
              // Emptiness wins over the pattern check, so a blank value that also fails the
              // pattern logs only MANIFEST_EMPTY_VALUE.
              logs.add(Log
                  .builder(MANIFEST_EMPTY_VALUE, key)
                  .file("manifest")
                  .lineNumber(lineNumber)
                  .tags(isImage ? LogTags.IMAGE_ATTRIBUTE : Collections.emptySortedSet())
                  .build());
            }
            // MANIFEST_INVALID_VALUE - Check if attribute has an invalid value (present, but not matching the pattern)
            else if (isInvalid) {
              logs.add(Log
                  .builder(MANIFEST_INVALID_VALUE, key, value)
                  .file("manifest")
                  .lineNumber(lineNumber)
                  .tags(isImage ? LogTags.IMAGE_ATTRIBUTE : Collections.emptySortedSet())
                  .build());
            }

            // The remaining value checks run only for a non-blank value that matches its pattern.
            // Otherwise rsg_version still gets MANIFEST_INVALID_RSG_VERSION, on top of the empty
            // or invalid log above.
            if (!isEmpty && !isInvalid) {
              // MANIFEST_MISSING_FILE & INVALID_IMAGE_* - Check that the referenced file exists and has a valid format and resolution
              if (Boolean.TRUE.equals(entry.isImageCheck())) {
                // A walk failure here surfaces as UncheckedIOException, not as a log.
                checkImageResolutions(projectPath, logs, name, value, lineNumber, entry, isImage);
              }

              // MANIFEST_RSG_VERSION & MANIFEST_DEPRECATED_RSG_VERSION - Report the rsg_version in use
              if (key.equals("rsg_version")) {
                // Trimming lets a value such as " 1.2" match the entry "1.2" in the deprecated
                // list.
                final var rsgVersion = StringUtils
                    .defaultIfBlank(StringUtils.trim(attribute.getValue()), "0");
                // The deprecated form carries no version argument; otherwise the version is logged
                // for reporting.
                logs.add((entry.getDeprecatedRsgVersions().contains(rsgVersion)
                    ? Log.builder(MANIFEST_DEPRECATED_RSG_VERSION)
                    : Log.builder(MANIFEST_RSG_VERSION, rsgVersion))
                    .file("manifest")
                    .lineNumber(attribute.getLineNumber())
                    .build());
              }

              // MANIFEST_REQUIRED_BRIGHTSCRIPT_LIBRARIES - Check if bs_libs_required has been set
              if (key.equals("bs_libs_required")) {
                logs.add(Log
                    .builder(MANIFEST_REQUIRED_BRIGHTSCRIPT_LIBRARIES, value)
                    .file("manifest")
                    .lineNumber(lineNumber)
                    .build());
              }

              // MANIFEST_REQUIRED_SCENEGRAPH_LIBRARIES - Check if sg_component_libs_required has been set
              if (key.equals("sg_component_libs_required")) {
                logs.add(Log
                    .builder(MANIFEST_REQUIRED_SCENEGRAPH_LIBRARIES, value)
                    .file("manifest")
                    .lineNumber(lineNumber)
                    .build());
              }

              // CHANNEL_SUPPORTS_ETC_SEEK_COMMAND - Check if supports_etc_seek has been set
              if (key.equals("supports_etc_seek") && value.equals("1")) {
                // Only the exact string "1" counts; " 1" or "true" would log nothing.
                logs.add(Log
                    .builder(CHANNEL_SUPPORTS_ETC_SEEK_COMMAND)
                    .file("manifest")
                    .lineNumber(lineNumber)
                    .build());
              }

              // CHANNEL_SUPPORTS_ETC_NEXT_COMMAND - Check if supports_etc_next has been set
              if (key.equals("supports_etc_next") && value.equals("1")) {
                logs.add(Log
                    .builder(CHANNEL_SUPPORTS_ETC_NEXT_COMMAND)
                    .file("manifest")
                    .lineNumber(lineNumber)
                    .build());
              }
            }
            // MANIFEST_INVALID_RSG_VERSION - Check that the rsg_version is present and a valid number
            else if (key.equals("rsg_version")) {
              logs.add(Log
                  .builder(MANIFEST_INVALID_RSG_VERSION)
                  .file("manifest")
                  .lineNumber(attribute.getLineNumber())
                  .build());
            }
          },
          () -> {
              // Runs when the manifest lacks the filter's attribute. Each project-type check below
              // is independent, so one missing attribute can produce several logs.
              final var key = entry.getName().toLowerCase();
              // MANIFEST_MISSING_ATTRIBUTE
              if (projectType.isHdIcons() && Boolean.TRUE.equals(entry.isRequired())) {
                // The HD splash screen and HD focus icon have dedicated IDs, and every other
                // required attribute uses the generic ID with its key.
                logs.add((key.equals("splash_screen_hd")
                    ? Log.builder(MANIFEST_MISSING_SPLASH_SCREEN_HD_ATTRIBUTE)
                    : key.equals("mm_icon_focus_hd")
                        ? Log.builder(MANIFEST_MISSING_MM_ICON_FOCUS_HD_ATTRIBUTE)
                        : Log.builder(MANIFEST_MISSING_ATTRIBUTE, key))
                    .file("manifest")
                    .build());
              }

            // MANIFEST_MISSING_SCREENSAVER_ATTRIBUTE
            if (projectType.isScreensaver() && Boolean.TRUE.equals(entry.isRequiredScreensaver())) {
              // An entry required both in general and for screensavers is reported with the
              // generic MANIFEST_MISSING_ATTRIBUTE ID instead of the screensaver one.
              logs.add(Log
                  .builder(Boolean.TRUE.equals(entry.isRequired())
                          ? MANIFEST_MISSING_ATTRIBUTE
                          : MANIFEST_MISSING_SCREENSAVER_ATTRIBUTE, entry.getName().toLowerCase())
                  .file("manifest")
                  .build());
            }

            // MANIFEST_MISSING_NDK_ATTRIBUTE
            if (projectType.isNdk() && Boolean.TRUE.equals(entry.isRequiredNdk())) {
              logs.add(Log
                  .builder(MANIFEST_MISSING_NDK_ATTRIBUTE, key)
                  .file("manifest")
                  .build());
            }

            // MANIFEST_MISSING_RSG_VERSION
            if (key.equals("rsg_version")) {
              // Logged whenever rsg_version has a filter but is absent, whatever the project type.
              logs.add(Log
                  .builder(MANIFEST_MISSING_RSG_VERSION)
                  .file("manifest")
                  .build());
            }
          }));
    }
    catch (UncheckedIOException exception) {
      // Restores the original IOException declared by validate.
      throw exception.getCause();
    }

    // MANIFEST_INVALID_VERSION
    if (hasZeroVersion(manifest)) {
      // Runs after all filters, independent of whether the version keys have filters.
      logs.add(Log.builder(MANIFEST_INVALID_VERSION).file("manifest").build());
    }
  }

  /**
   * Returns false if any of the three keys is missing. Any value BigInteger cannot parse (for
   * example "", " 0" or "1.0") also returns false through the NumberFormatException catch. For
   * example, "0", "00", "0" gives true, while "0", "1", "0" gives false.
   */
  private static boolean hasZeroVersion(Manifest manifest) {
    try {
      // True when all three version values are present and equal to zero.
      return Stream.of(
          "major_version",
          "minor_version",
          "build_version")
          .allMatch(key -> manifest
              .getValue(key)
              .map(value -> new BigInteger(value).compareTo(BigInteger.ZERO) == 0)
              .orElse(Boolean.FALSE));
    }
    catch (NumberFormatException exception) {
      return false;
    }
  }

  private static String relativeFilePath(Path projectPath, Path filePath) {
    // With project /p and file /p/images/icon.png, this yields "/images/icon.png" on a Unix file
    // system.
    return File.separator + projectPath.relativize(filePath);
  }

  private static void checkImageResolutions(Path projectPath,
                                            Set<Log> logs,
                                            String name,
                                            String value,
                                            int lineNumber,
                                            ConfigEntry entry,
                                            boolean isImage) {
    // Files.walk visits the whole tree, root included, and holds open directory handles, so
    // try-with-resources closes the stream.
    try (var files = Files.walk(projectPath)) {
      // Drops the "pkg:/" prefix and resolves the rest against the project root. Characters the
      // file system rejects throw InvalidPathException, which is reported as an invalid value
      // below.
      final var expectedImagePath = projectPath.resolve(value.substring(PREFIX_LENGTH));
      // Whole paths are compared ignoring case, so "pkg:/Images/Icon.PNG" finds images/icon.png.
      // Several files that differ only in case all match, and directories are excluded.
      final var imagePaths = files
          .filter(path -> path.toString().equalsIgnoreCase(expectedImagePath.toString())
              && Files.isRegularFile(path))
          .map(path -> {
            final var relativeImagePath = relativeFilePath(projectPath, path);
            try {
              // The dimension check only runs when the entry defines an expected resolution. A
              // mismatch logs both sizes as WIDTHxHEIGHT, such as 1280x720 against 1920x1080.
              final var image = ImageReader.readDimension(path);
              entry.getResolution().ifPresent(expectedResolution -> {
                if (!expectedResolution.equals(image)) {
                  logs.add(Log
                      .builder(
                          MANIFEST_INVALID_IMAGE_RESOLUTION,
                          name,
                          relativeImagePath,
                          image.width + "x" + image.height,
                          expectedResolution.width + "x" + expectedResolution.height)
                      .file("manifest")
                      .lineNumber(lineNumber)
                      .build());
                }
              });
            }
            catch (InvalidImageFormatException exception) {
              // An unreadable format is reported, but the file still counts as found.
              logs.add(Log
                  .builder(MANIFEST_INVALID_IMAGE_FORMAT, name, relativeImagePath)
                  .file("manifest")
                  .lineNumber(lineNumber)
                  .build());
            }
            catch (IOException exception) {
              // A read error is only logged by the logger and adds no entry to the logs set.
              logger.log(Level.SEVERE, exception.toString());
            }

            // Every matching file is returned whatever the read outcome, so checkFileExists sees
            // all matches.
            return relativeImagePath;
          })
          .collect(Collectors.toList());

      // The missing-file message shows where the file was expected, in the same relative form as
      // the found paths.
      checkFileExists(imagePaths, logs, name, relativeFilePath(projectPath, expectedImagePath),
          lineNumber, isImage);
    }
    catch (InvalidPathException exception) {
      logs.add(Log
          .builder(MANIFEST_INVALID_VALUE, name.toLowerCase(), value)
          .file("manifest")
          .lineNumber(lineNumber)
          .tags(isImage ? LogTags.IMAGE_ATTRIBUTE : Collections.emptySortedSet())
          .build());
    }
    catch (IOException exception) {
      // Wrapped so it can leave the forEach lambda in validate, which unwraps it.
      throw new UncheckedIOException(exception);
    }
  }

  /**
   * Zero matches log a missing file with the expected path. More than one match logs
   * PACKAGE_MULTIPLE_FILES with the paths joined by ", ". Exactly one match logs nothing.
   */
  private static void checkFileExists(List<String> imagePaths,
                                      Set<Log> logs,
                                      String name,
                                      String expectedImagePath,
                                      int lineNumber,
                                      boolean isImage) {
    if (imagePaths.isEmpty()) {
      logs.add(Log
          .builder(MANIFEST_MISSING_FILE, name.toLowerCase(), expectedImagePath)
          .file("manifest")
          .lineNumber(lineNumber)
          .tags(isImage ? LogTags.IMAGE_ATTRIBUTE : Collections.emptySortedSet())
          .build());
    }
    else if (imagePaths.size() > 1) {
      // Unlike the other logs, this entry carries no manifest file or line number.
      logs.add(Log.of(PACKAGE_MULTIPLE_FILES, name, String.join(", ", imagePaths)));
    }
  }
}
