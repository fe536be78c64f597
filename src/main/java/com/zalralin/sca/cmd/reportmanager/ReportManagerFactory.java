/*
 * Maps each report format to its writer and records whether that format writes to a file. Callers
 * look a format up by name, then ask the factory for a writer for it.
 */
package com.zalralin.sca.cmd.reportmanager;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

public final class ReportManagerFactory {
    private ReportManagerFactory() {
    }

    @RequiredArgsConstructor
    public enum Format {
        CONSOLE(false, ConsoleReportWriter::new),
        JSON(true, JsonReportWriter::new),
        XML(true, JUnitReportWriter::new);

        /**
         * Whether the format is written to a file.
         */
        @Getter
        private final boolean fileFormat;

        private final Supplier<ReportWriter> writer;

        /**
         * Looks the name up without regard to case, so "Json" and "JSON" both give JSON. An
         * unknown name gives an empty Optional instead of an exception.
         */
        public static Optional<Format> of(String name) {
            return Stream.of(values()).filter(format -> format.name().equalsIgnoreCase(name)).findFirst();
        }

        @Override
        public String toString() {
            // Lower-cased, so the formats print as console, json and xml.
            return name().toLowerCase();
        }
    }

    public static ReportWriter create(Format format) {
        // Calls the format's constructor reference, so each call returns a new writer.
        return format.writer.get();
    }
}
