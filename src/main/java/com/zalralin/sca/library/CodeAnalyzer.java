/*
 * Analyzes an unpacked package folder and turns the outcome into a Response. The Lombok builder
 * collects the folder, a severity threshold and the categories to keep. analyze then reads the
 * manifest and lets ManifestValidator add findings to one shared log set. It filters that set and
 * lists the locale folders into the metadata.
 */
package com.zalralin.sca.library;

import com.zalralin.sca.library.config.Config;
import com.zalralin.sca.library.inspector.ManifestValidator;
import com.zalralin.sca.library.project.ProjectType;
import com.zalralin.sca.library.wire.Response;
import com.zalralin.sca.library.wire.type.ConsumerType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.NonNull;

/**
 * Analyzes a package folder: reads its manifest, validates it and keeps the logs at the severity
 * and in the categories asked for.
 */
@Builder
public class CodeAnalyzer {
    /**
     * INFO is the least severe constant, so this default threshold keeps every severity.
     */
    public static final Log.Severity DEFAULT_SEVERITY = Log.Severity.INFO;

    @NonNull
    private final Path projectPath;

    private final boolean fromDirectory;

    @Builder.Default
    private final Log.Severity severity = DEFAULT_SEVERITY;

    @Builder.Default
    private final Set<Log.Category> categories = EnumSet.allOf(Log.Category.class);

    private final ConsumerType consumerType;

    /**
     * Adds analyze to the generated builder, so a caller can chain the settings straight into a
     * run.
     */
    public static class CodeAnalyzerBuilder {
        public Response analyze() throws IOException {
            return build().analyze();
        }
    }

    public Response analyze() throws IOException {
        Set<Log> logs = new HashSet<>();
        // Stays empty when there is no manifest, so the metadata then has no attributes.
        Map<String, String> manifestMap = Map.of();
        Path manifestFile = projectPath.resolve("manifest");
        if (Files.isRegularFile(manifestFile)) {
            Manifest manifest = Manifest.read(manifestFile);
            // The project type comes from the same folder's sources. The validator adds its
            // findings straight into logs.
            ManifestValidator.validate(projectPath, manifest, logs, ProjectType.of(projectPath));
            manifestMap = manifest.toMap();
        } else {
            logs.add(Log.of(Config.InspectorId.PACKAGE_MANIFEST_FILE_MISSING));
        }
        // Severity compares by declaration order, so a log less severe than the threshold is
        // dropped. With a threshold of WARNING, INFO compares greater and is removed. The
        // missing-manifest log goes through this same filter, so a category selection can hide it.
        logs.removeIf(log -> log.getSeverity().compareTo(severity) > 0 || !categories.contains(log.getCategory()));

        List<String> locales = List.of();
        Path localeFolder = projectPath.resolve("locale");
        if (Files.isDirectory(localeFolder)) {
            // Lists only the direct children, and try-with-resources closes the stream. Plain
            // files are skipped.
            try (Stream<Path> folders = Files.list(localeFolder)) {
                // Sorts by name, so folders fr_CA and en_US give en_US, fr_CA whatever order the
                // file system returns.
                locales = folders.filter(Files::isDirectory)
                        .map(folder -> folder.getFileName().toString())
                        .sorted()
                        .collect(Collectors.toList());
            }
        }
        return Response.builder()
                .logs(logs)
                .metadata(new Response.Metadata(manifestMap, locales))
                .build();
    }
}
