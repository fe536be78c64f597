package com.zalralin.sca.library.project;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * What kind of package a project is, from the entry points its BrightScript sources define.
 */
@Getter
@RequiredArgsConstructor
public class ProjectType {
    private static final Pattern ENTRY_POINT = Pattern.compile(
            "^\\s*(?:sub|function)\\s+(main|runuserinterface|runscreensaver)\\s*\\(",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    /**
     * A channel on the home screen (Main or RunUserInterface), which needs HD icons.
     */
    private final boolean hdIcons;

    /**
     * A screensaver (RunScreenSaver).
     */
    private final boolean screensaver;

    /**
     * A native package: none of the entry points is defined.
     */
    public boolean isNdk() {
        return !hdIcons && !screensaver;
    }

    public static ProjectType of(Path projectPath) throws IOException {
        Set<String> entryPoints = new HashSet<>();
        Path source = projectPath.resolve("source");
        if (Files.isDirectory(source)) {
            try (Stream<Path> files = Files.walk(source)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    if (file.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".brs")) {
                        ENTRY_POINT.matcher(Files.readString(file, StandardCharsets.ISO_8859_1)).results()
                                .forEach(result -> entryPoints.add(result.group(1).toLowerCase(Locale.ROOT)));
                    }
                }
            }
        }
        return new ProjectType(entryPoints.contains("main") || entryPoints.contains("runuserinterface"),
                entryPoints.contains("runscreensaver"));
    }
}
