/*
 * Represents one analysis finding. Its fixed attributes come from the config, while its file, line
 * and tags come from the caller. Callers start from Log.of or Log.builder with an inspector ID and
 * message arguments. The private constructor looks that inspector up, formats the message and
 * copies the config values. Equality covers every field, so identical findings collapse into one
 * entry in the hash sets that carry logs.
 */
package com.zalralin.sca.library;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.zalralin.sca.library.config.Config;
import com.zalralin.sca.library.config.InspectorConfig;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.SortedSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/**
 * One finding. Severity, category, message template, cert requirements and the public flag come
 * from the inspector's entry in the config; the message is the template formatted with the args.
 */
@Getter
@EqualsAndHashCode
public final class Log {
    private final Severity severity;
    private final Category category;
    private final String message;
    private final String path;
    private final Integer lineNumber;
    private final List<String> certRequirements;
    /**
     * Serialized under the JSON name public.
     */
    @JsonProperty("public")
    private final boolean isPublic;
    private final SortedSet<String> tags;

    /**
     * An empty builder method name stops Lombok generating a no-argument builder(). Every builder
     * therefore starts from the static builder below, with the inspector ID and arguments already
     * set.
     */
    @Builder(builderMethodName = "")
    private Log(@NonNull Config.InspectorId inspectorId, Object[] args, String file, Integer lineNumber,
                SortedSet<String> tags) {
        InspectorConfig inspector = Config.getInspector(inspectorId);
        this.severity = inspector.getSeverity();
        this.category = inspector.getCategory();
        // The template's String.format placeholders are filled from args in order. Log.of with no
        // extra arguments passes an empty array.
        this.message = String.format(inspector.getMessage(), args);
        this.path = file;
        this.lineNumber = lineNumber;
        this.certRequirements = inspector.getCertRequirements();
        this.isPublic = inspector.isPublic();
        this.tags = tags;
    }

    /**
     * Shortcut for a log with no file, line or tags.
     */
    public static Log of(Config.InspectorId inspectorId, Object... args) {
        return builder(inspectorId, args).build();
    }

    public static LogBuilder builder(Config.InspectorId inspectorId, Object... args) {
        return new LogBuilder().inspectorId(inspectorId).args(args);
    }

    /**
     * These getters replace Lombok's for the nullable fields and return them wrapped in Optional.
     */
    public Optional<String> getMessage() {
        return Optional.ofNullable(message);
    }

    public Optional<String> getPath() {
        return Optional.ofNullable(path);
    }

    public Optional<Integer> getLineNumber() {
        return Optional.ofNullable(lineNumber);
    }

    /**
     * Ordered from the most severe.
     */
    public enum Severity {
        ERROR, WARNING, INFO;

        /**
         * Upper-cases with the root locale, so "warning" maps to WARNING under any default locale.
         * An unknown name such as "loud" throws IllegalArgumentException from valueOf.
         */
        public static Severity of(@NonNull String name) {
            return valueOf(name.toUpperCase(Locale.ROOT));
        }
    }

    @RequiredArgsConstructor
    public enum Category {
        MANIFEST("manifest"),
        PACKAGE("package"),
        DEPRECATED_COMPONENTS("deprecated_components");

        private final String id;

        /**
         * Returns the IDs in declaration order: manifest, package, deprecated_components.
         */
        public static List<String> ids() {
            return Stream.of(values()).map(Category::toString).collect(Collectors.toUnmodifiableList());
        }

        /**
         * Matches the ID exactly and with case, so "Manifest" throws.
         */
        public static Category of(String id) {
            return Stream.of(values())
                    .filter(category -> category.id.equals(id))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown category: " + id));
        }

        /**
         * Jackson writes a category as its ID.
         */
        @JsonValue
        @Override
        public String toString() {
            return id;
        }
    }
}
