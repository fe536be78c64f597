/*
 * Parses a package manifest into attributes grouped by lower-cased name. Every occurrence is kept
 * along with its one-based line number. Lookups return the last occurrence, the duplicate view
 * returns all of them, and toMap flattens everything into the response metadata.
 */
package com.zalralin.sca.library;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Value;
import org.apache.commons.lang3.StringUtils;

/**
 * The parsed manifest file: name=value lines, '#' comments and blank lines ignored. Names are
 * matched ignoring case and the last occurrence wins.
 */
public class Manifest {
    /**
     * Keeps names in the order they first appear.
     */
    private final Map<String, List<Attribute>> attributes = new LinkedHashMap<>();

    @Value
    public static class Attribute {
        String name;
        String value;
        int lineNumber;
    }

    public static Manifest read(Path file) throws IOException {
        Manifest manifest = new Manifest();
        // ISO-8859-1 maps every byte to a character, so any byte content reads without a decoding
        // error.
        List<String> lines = Files.readAllLines(file, StandardCharsets.ISO_8859_1);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                // Splits at the first '=', so a=b=c gives name a and value b=c. A line with no '='
                // becomes a name with an empty value, because substringAfter returns the empty
                // string when the separator is missing.
                String name = StringUtils.substringBefore(line, "=").trim();
                manifest.attributes.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new ArrayList<>())
                        .add(new Attribute(name, StringUtils.substringAfter(line, "=").trim(), i + 1));
            }
        }
        return manifest;
    }

    public Optional<Attribute> getAttribute(String name) {
        return Optional.ofNullable(attributes.get(name.toLowerCase(Locale.ROOT)))
                .map(occurrences -> occurrences.get(occurrences.size() - 1));
    }

    public Optional<String> getValue(String name) {
        return getAttribute(name).map(Attribute::getValue);
    }

    /**
     * Each lower-cased name found more than once, with all its occurrences in file order.
     */
    public Map<String, List<Attribute>> getDuplicateAttributes() {
        return attributes.entrySet().stream()
                .filter(entry -> entry.getValue().size() > 1)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Lower-cased name to the value of its last occurrence.
     */
    public Map<String, String> toMap() {
        return attributes.keySet().stream()
                .collect(Collectors.toMap(name -> name, name -> getValue(name).orElseThrow()));
    }
}
