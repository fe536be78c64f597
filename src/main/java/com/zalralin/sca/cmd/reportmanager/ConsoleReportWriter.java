/*
 * Writes a report to the console. It needs no file, so it passes an empty extension to the base
 * writer.
 */
package com.zalralin.sca.cmd.reportmanager;

import com.zalralin.sca.library.Log;
import com.zalralin.sca.library.wire.Response;

import java.nio.file.Path;
import java.util.Comparator;

/**
 * Prints each public log to standard output, the most severe first; any path is ignored.
 */
public class ConsoleReportWriter extends ReportWriter {
    public ConsoleReportWriter() {
        super("");
    }

    @Override
    public void write(Response response, Path filePath) {
        // Enum comparison follows declaration order, so ERROR lines print before WARNING lines and
        // WARNING before INFO. A missing path or line number drops its whole suffix, giving for
        // example "ERROR [manifest] msg Path: manifest. Line: 3.". Logs of equal severity keep the
        // unspecified order of the set they come from.
        response.getLogs().stream()
                .filter(Log::isPublic)
                .sorted(Comparator.comparing(Log::getSeverity))
                .forEach(log -> System.out.println(
                        log.getSeverity() + " [" + log.getCategory() + "] " + log.getMessage().orElse("")
                                + log.getPath().map(path -> " Path: " + path + ".").orElse("")
                                + log.getLineNumber().map(line -> " Line: " + line + ".").orElse("")));
    }
}
