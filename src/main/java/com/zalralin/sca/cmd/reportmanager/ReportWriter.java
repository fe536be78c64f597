package com.zalralin.sca.cmd.reportmanager;

import com.zalralin.sca.library.wire.Response;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import lombok.RequiredArgsConstructor;

/**
 * Writes a response as a report. The default file is report&lt;extension&gt; in the working folder.
 */
@RequiredArgsConstructor
public abstract class ReportWriter {
    private final String extension;

    public abstract void write(Response response, Path filePath) throws IOException;

    public void writeDefault(Response response) throws IOException {
        write(response, Path.of("report" + extension));
    }

    /**
     * An empty path or a folder gets the default file name; missing parent folders are created.
     */
    protected Path resolveReportPath(Path filePath) throws IOException {
        Path reportFile = filePath.toString().isEmpty() || Files.isDirectory(filePath)
                ? filePath.resolve("report" + extension)
                : filePath;
        Files.createDirectories(reportFile.toAbsolutePath().getParent());
        return reportFile;
    }
}
