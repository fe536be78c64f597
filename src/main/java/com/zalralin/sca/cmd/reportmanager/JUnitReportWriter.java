/*
 * Turns an analysis Response into a JUnit-style XML report. Each public log becomes one test case:
 * ERROR logs become errors, WARNING logs become failures, and INFO logs become passing cases whose
 * text goes to system-out. The test cases are grouped into one suite per log category, and the
 * totals for the report and for each suite are counted from the severities. The ".xml" suffix is
 * handed to ReportWriter, whose resolveReportPath picks the file that Jackson's XmlMapper writes.
 */
package com.zalralin.sca.cmd.reportmanager;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.zalralin.sca.cmd.reportmanager.wire.JUnitReport;
import com.zalralin.sca.cmd.reportmanager.wire.JUnitReport.TestSuite.TestCase.TestCaseBuilder;
import com.zalralin.sca.library.Log;
import com.zalralin.sca.library.wire.Response;

import java.io.IOException;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import lombok.NonNull;

public class JUnitReportWriter extends ReportWriter {
    private static final Logger logger = Logger.getLogger(JUnitReportWriter.class.getName());

    private static final XmlMapper xmlMapper = new XmlMapper();

    /**
     * Maps each severity the report handles to the function that builds its test case; write looks
     * up every public log's severity here.
     */
    private static final Map<Log.Severity, Function<Log, JUnitReport.TestSuite.TestCase>> testCaseConverters;

    static {
        testCaseConverters = new EnumMap<>(Log.Severity.class);
        testCaseConverters.put(Log.Severity.ERROR, JUnitReportWriter::toErrorTestCase);
        testCaseConverters.put(Log.Severity.WARNING, JUnitReportWriter::toWarningTestCase);
        testCaseConverters.put(Log.Severity.INFO, JUnitReportWriter::toInfoTestCase);
    }

    public JUnitReportWriter() {
        super(".xml");
    }

    private static JUnitReport.TestSuite.TestCase toErrorTestCase(Log log) {
        return newTestCaseBuilder(log)
                .error(buildTestCaseMessage(log))
                .build();
    }

    private static JUnitReport.TestSuite.TestCase toWarningTestCase(Log log) {
        return newTestCaseBuilder(log)
                .failure(buildTestCaseMessage(log))
                .build();
    }

    private static JUnitReport.TestSuite.TestCase toInfoTestCase(Log log) {
        return newTestCaseBuilder(log)
                .systemOut(describeLog(log))
                .build();
    }

    /**
     * Every case counts one assertion and is named after the log path, or "undefined" when there
     * is none. The status holds the severity's toString, which write later compares as a string to
     * count errors and failures per suite; the category is the grouping key for suites.
     */
    private static TestCaseBuilder newTestCaseBuilder(Log log) {
        return JUnitReport.TestSuite.TestCase.builder()
                .status(log.getSeverity().toString())
                .assertions(1)
                .name(
                        log.getPath().orElse("undefined")
                ).category(log.getCategory());
    }

    private static JUnitReport.TestSuite.TestCase.TestCaseMessage
    buildTestCaseMessage(Log log) {
        return JUnitReport.TestSuite.TestCase.TestCaseMessage.builder()
                .message(describeLog(log))
                .build();
    }

    /**
     * Joins the message with optional path, line and certification parts, for example "Missing
     * icon. Path: manifest. Line: 3. [Cert Requirements: 5.1]."; absent parts and an empty
     * requirement list add nothing. A log without a message makes orElseThrow throw
     * NoSuchElementException, which aborts the whole write.
     */
    private static String describeLog(Log log) {
        return  //short log message
                log.getMessage().orElseThrow() +

                //log path
                log.getPath()
                        .map(logPath -> " Path: " + logPath + ".")
                        .orElse("") +

                //log line
                log.getLineNumber()
                        .map(number -> " Line: " + number + ".")
                        .orElse("") +

                //log cert requirements
                Optional.ofNullable(log.getCertRequirements())
                        .filter(reqs -> !reqs.isEmpty())
                        .map(reqs -> " [Cert Requirements: " + String.join(", ", reqs) + "].")
                        .orElse("");
    }

    @Override
    public final void write(@NonNull Response response, @NonNull Path filePath) throws IOException {
        // Only public logs reach the report; the top-level counts and all suites are built from
        // this set.
        Set<Log> logs = response
                .getLogs()
                .stream()
                .filter(Log::isPublic)
                .collect(Collectors.toUnmodifiableSet());

        // The top level counts all public logs as tests, WARNING logs as failures and ERROR logs
        // as errors. The cases are grouped by category into an EnumMap, and each group becomes a
        // suite named after its category and counted by status string; for example a category with
        // one ERROR and two WARNING logs gets tests 3, errors 1 and failures 2.
        JUnitReport report = JUnitReport.builder()
                .name(filePath.toString())
                .tests(logs.size())
                .failures(
                        logs.stream()
                            .map(Log::getSeverity)
                            .filter(Log.Severity.WARNING::equals)
                            .count()
                )
                .errors(
                        logs.stream()
                            .map(Log::getSeverity)
                            .filter(Log.Severity.ERROR::equals)
                            .count()
                )
                .testSuites(
                        logs.stream()
                                .map(log -> testCaseConverters.get(log.getSeverity()).apply(log))
                                .collect(Collectors.groupingBy(
                                        JUnitReport.TestSuite.TestCase::getCategory,
                                        () -> new EnumMap<>(Log.Category.class),
                                        Collectors.toUnmodifiableSet()
                                )).entrySet().stream()
                                .map(entry -> JUnitReport.TestSuite.builder()
                                        .name(entry.getKey().toString())
                                        .testCases(entry.getValue())
                                        .errors(
                                                entry.getValue().stream()
                                                    .filter(testCase -> Log.Severity.ERROR.toString().equals(testCase.getStatus()))
                                                    .count()
                                        )
                                        .failures(
                                                entry.getValue().stream()
                                                    .filter(testCase -> Log.Severity.WARNING.toString().equals(testCase.getStatus()))
                                                    .count()
                                        )
                                        .tests(entry.getValue().size())
                                        .build()
                                ).collect(Collectors.toUnmodifiableSet())
                ).build();

        // The report's name attribute is the filePath as passed, while the file actually written
        // is the one resolveReportPath returns.
        Path reportFile = resolveReportPath(filePath);
        xmlMapper.writeValue(reportFile.toFile(), report);
        logger.log(Level.INFO, "Saved report file to " + reportFile);
    }
}
