/*
 * Writes an analysis Response as JSON. A copy of the response is built with toBuilder, keeping
 * everything except the logs, which are replaced with only the public ones. Jackson then writes
 * that copy to the path resolveReportPath derives using the ".json" suffix.
 */
package com.zalralin.sca.cmd.reportmanager;

import com.zalralin.sca.library.Log;
import com.zalralin.sca.library.util.JsonUtils;
import com.zalralin.sca.library.wire.Response;

import java.io.IOException;
import java.nio.file.Path;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import lombok.NonNull;

public class JsonReportWriter extends ReportWriter {
    private static final Logger logger = Logger.getLogger(JsonReportWriter.class.getName());

    public JsonReportWriter() {
        super(".json");
    }

    @Override
    public final void write(@NonNull Response response, @NonNull Path filePath) throws IOException {
        Path reportFile = resolveReportPath(filePath);
        // Only the rebuilt copy carries the filtered logs; this method does not change the log set
        // of the response it was given.
        JsonUtils.OBJECT_MAPPER.writeValue(
                reportFile.toFile(),
                response.toBuilder()
                        .logs(
                            response.getLogs()
                                    .stream()
                                    .filter(Log::isPublic)
                                    .collect(Collectors.toUnmodifiableSet())
                        ).build()
        );
        logger.log(Level.INFO, "Saved report file to " + reportFile);
    }
}
