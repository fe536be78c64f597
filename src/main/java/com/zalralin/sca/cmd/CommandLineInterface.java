/*
 * Runs the analyzer from the command line: main checks for updates, parses arguments twice, runs a
 * CodeAnalyzer on a project directory or zip, prints channel details, writes a report for each
 * requested format and may end with exit status 1. The first parse knows only help and version, so
 * those two answer even when the other arguments are not valid. The second parse uses the full
 * option set. The log set taken from the response is changed in place, first by adding a
 * size-limit log and then by the severity filter, before the exit check reads it.
 */
package com.zalralin.sca.cmd;

import com.zalralin.sca.cmd.reportmanager.ReportManagerFactory;
import com.zalralin.sca.cmd.reportmanager.ReportWriter;
import com.zalralin.sca.cmd.wire.UpdateResponse;
import com.zalralin.sca.library.CodeAnalyzer;
import com.zalralin.sca.library.CodeAnalyzer.CodeAnalyzerBuilder;
import com.zalralin.sca.library.Log;
import com.zalralin.sca.library.Version;
import com.zalralin.sca.library.config.Config;
import com.zalralin.sca.library.util.JsonUtils;
import com.zalralin.sca.library.util.ZipUtils;
import com.zalralin.sca.library.wire.Response;
import com.zalralin.sca.library.wire.type.ConsumerType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class CommandLineInterface {
    private static final Logger logger = Logger.getLogger(CommandLineInterface.class.getName());

    /**
     * One parser serves both passes in main, the lenient help/version pass and the strict full
     * pass.
     */
    private static final DefaultParser parser = new DefaultParser();

    /**
     * Kept as a field because it belongs both to the small first-pass option set and to the full
     * set shown in the help text.
     */
    private static final Option helpOption = Option.builder(CmdOption.HELP.getShortName())
            .longOpt(CmdOption.HELP.getLongName())
            .desc("prints this help")
            .build();

    private static final Option versionOption = Option.builder(CmdOption.VERSION.getShortName())
            .longOpt(CmdOption.VERSION.getLongName())
            .desc("print version info.")
            .build();

    /**
     * Takes several comma-separated values; main maps each with Log.Severity.of, and if any
     * remaining log has one of these severities the process exits with status 1.
     */
    private static final Option exitOption = Option.builder(CmdOption.EXIT.getShortName())
            .longOpt(CmdOption.EXIT.getLongName())
            .numberOfArgs(Option.UNLIMITED_VALUES)
            .valueSeparator(',')
            .argName("COMMA_SEPARATED_SEVERITIES_FOR_EXIT")
            .desc(
                    "specify unsatisfied severity levels on which exit status is 1. Values: " +
                    Arrays.toString(Log.Severity.values())
            )
            .build();

    /**
     * Full option set, used by the strict second parse and by printUsage. Severity takes a single
     * value, while categories and formats split their values on commas.
     */
    private static final Options options = new Options()
            .addOption(Option.builder(CmdOption.SEVERITY.getShortName())
                    .longOpt(CmdOption.SEVERITY.getLongName())
                    .hasArg()
                    .argName("SEVERITY_LEVEL")
                    .desc(
                        "verbosity level of output logs. Values: " +
                        Arrays.toString(Log.Severity.values()) + ". " +
                        "If not specified, " + CodeAnalyzer.DEFAULT_SEVERITY + " is used"
                    ).build())
            .addOption(Option.builder(CmdOption.FILTER_CATEGORIES.getShortName())
                    .longOpt(CmdOption.FILTER_CATEGORIES.getLongName())
                    .numberOfArgs(Option.UNLIMITED_VALUES)
                    .valueSeparator(',')
                    .argName("COMMA_SEPARATED_CATEGORIES")
                    .desc(
                        "category filter for output logs. Values: " +
                        Log.Category.ids() + ". " +
                        "If not specified, logs are not filtered by categories. Example: -c deprecated_components,manifest"
                    ).build())
            .addOption(Option.builder(CmdOption.OUTPUT.getShortName())
                    .longOpt(CmdOption.OUTPUT.getLongName())
                    .hasArg()
                    .argName("REPORT_FILE_PATH")
                    .desc(
                        "file path for specified file format in -f option. Uses default file name if specified empty string. " +
                        "When specified, the given format is output into the provided file name. " +
                        "Example: -o \".." + Path.of("reports/report.xml") + "\""
                    ).build())
            .addOption(Option.builder(CmdOption.FORMAT.getShortName())
                    .longOpt(CmdOption.FORMAT.getLongName())
                    .numberOfArgs(Option.UNLIMITED_VALUES)
                    .valueSeparator(',')
                    .argName("COMMA_SEPARATED_FORMATS")
                    .desc(
                        "this option specifies the output format for the console. Values: " +
                        Arrays.toString(ReportManagerFactory.Format.values()) + ". " +
                        "Only console and one file format at a time are supported. " +
                        "Used 'console' if not specified. Example: -f console,json"
                    ).build())
            .addOption(versionOption)
            .addOption(helpOption)
            .addOption(exitOption);

    private static final HelpFormatter helpFormatter = new HelpFormatter();

    private static final Version version = Version.of(CmdConstants.appVersion);

    static {
        // A width of 120 matches the 120-character update banner printed by checkUpdates.
        helpFormatter.setWidth(120);
    }

    public static void main(String[] args) {
        // Runs before any parsing, so the update banner can appear even for --help or bad
        // arguments; a failure here is only logged.
        checkUpdates();
        try {
            // stopAtNonOption is true, so the project path and options this small set does not
            // know don't raise a parse error here. Help is checked first, so it wins when both -h
            // and -v are given.
            CommandLine commandLine = parser.parse(
                    new Options()
                            .addOption(helpOption)
                            .addOption(versionOption),
                    args, null, true
            );

            if (commandLine.hasOption(CmdOption.HELP.getLongName())) {
                printUsage();
                return;
            }

            if (commandLine.hasOption(CmdOption.VERSION.getLongName())) {
                System.out.println("Version: " + version);
                return;
            }

            // This strict pass rejects unknown options with a ParseException, which the catch
            // below turns into the message plus the usage text.
            commandLine = parser.parse(options, args, null, false);
            List<String> argList = commandLine.getArgList();

            // Exactly one positional argument, the project directory or zip, is required; none or
            // two or more both end in the usage text.
            if (argList.isEmpty()) {
                throw new MissingArgumentException("Missing required argument: PATH_TO_PROJECT_OR_ZIP");
            } else if (argList.size() > 1) {
                throw new ParseException("Inappropriate usage: wrong argument is passed");
            }

            // Each -f value goes through Format.of, and an unknown name throws
            // IllegalArgumentException, which is reported with the usage text. Without -f, only
            // the console format is used.
            List<ReportManagerFactory.Format> formats = Optional.ofNullable(commandLine.getOptionValues(CmdOption.FORMAT.getLongName()))
                    .map(Stream::of)
                    .map(stream -> stream
                            .map(format -> ReportManagerFactory.Format.of(format)
                                    .orElseThrow(() -> new IllegalArgumentException(
                                            "One or more wrong formats are specified. Available values: " +
                                                    Arrays.toString(ReportManagerFactory.Format.values())
                                    ))
                            )
                            .collect(Collectors.toUnmodifiableList())
                    )
                    .orElse(Collections.singletonList(ReportManagerFactory.Format.CONSOLE));

            long count = formats.stream()
                    .filter(ReportManagerFactory.Format::isFileFormat)
                    .count();

            // At most one file-producing format is allowed; for example the help example
            // "console,json" passes, while two file formats together stop here before any analysis
            // runs.
            if (count > 1) {
                throw new ParseException("Inappropriate usage: more than one file formats are specified");
            }

            // A missing path prints a message and returns without the usage text and without
            // running the analyzer.
            Path path = Path.of(argList.get(0));
            if (!Files.exists(path)) {
                System.out.println("Nonexistent PATH_TO_PROJECT_OR_ZIP specified: " + path);
                return;
            }

            // A zip is unzipped and the extracted location is analyzed with fromDirectory false; a
            // plain path is analyzed as a directory.
            boolean isZip = ZipUtils.isZip(path);
            CodeAnalyzerBuilder codeAnalyzer = CodeAnalyzer.builder()
                    .projectPath(isZip ? ZipUtils.unzip(path) : path)
                    .fromDirectory(!isZip);

            // Kept as an Optional because it is applied twice: it is given to the analyzer, and
            // later it is applied again to the log set after the size-limit log is added.
            Optional<Log.Severity> severityFilter = Optional
                    .ofNullable(commandLine.getOptionValue(CmdOption.SEVERITY.getLongName()))
                    .map(Log.Severity::of);

            severityFilter.ifPresent(codeAnalyzer::severity);

            Optional.ofNullable(commandLine.getOptionValues(CmdOption.FILTER_CATEGORIES.getLongName()))
                    .map(Stream::of)
                    .map(stream -> stream
                            .map(Log.Category::of)
                            .collect(Collectors.toCollection(() -> EnumSet.noneOf(Log.Category.class)))
                    )
                    .ifPresent(codeAnalyzer::categories);

            // With no -x option the set is empty, so the exit check below never fires and main
            // ends normally.
            Set<Log.Severity> exitSeverities = Optional.ofNullable(commandLine.getOptionValues(CmdOption.EXIT.getLongName()))
                        .map(Stream::of)
                        .map(stream -> stream
                            .map(Log.Severity::of)
                            .collect(Collectors.toCollection(() -> EnumSet.noneOf(Log.Severity.class)))
                        ).orElse(EnumSet.noneOf(Log.Severity.class));

            Response response = codeAnalyzer
                    .consumerType(ConsumerType.CMD).analyze();

            // The add and removeIf below act directly on the set returned here, so that set must
            // be mutable.
            Set<Log> logs = response.getLogs();

            int sizeLimitMb = Config.getMessageTable().getPackageSizeLimit();
            // megabytes to bytes
            long sizeLimitBytes = sizeLimitMb * FileUtils.ONE_MB;

            // Only zip input is checked, and it is the size of the original archive that is
            // compared, not the extracted files.
            if (isZip && Files.size(path) > sizeLimitBytes) {
                logs.add(Log.of(Config.InspectorId.PACKAGE_SIZE_LIMIT, sizeLimitMb));
            }

            // filter logs after the package size limit log has been added
            severityFilter.ifPresent(severity -> logs.removeIf(
                    log -> log.getSeverity().compareTo(severity) > 0
            ));

            Map<String, String> manifest = response.getMetadata().getManifest();

            // Falls back from title to screensaver_title to "undefined". A blank value counts as
            // missing, and ofNullable also covers a key that is present but mapped to null.
            System.out.println(
                    "Channel title: " +
                    Optional.ofNullable(manifest.getOrDefault("title", ""))
                            .filter(StringUtils::isNotBlank)
                            .or(() -> Optional.ofNullable(
                                     manifest.getOrDefault("screensaver_title", ""))
                                     .filter(StringUtils::isNotBlank)
                            )
                            .orElse("undefined")
            );

            // The version is printed only when all three parts are non-blank; for example 1, 2 and
            // 3 give "1.2.3", while a missing build_version gives "undefined".
            String majorVersion = manifest.getOrDefault("major_version", "");
            String minorVersion = manifest.getOrDefault("minor_version", "");
            String buildVersion = manifest.getOrDefault("build_version", "");
            System.out.println(
                    "Channel version: " +
                    (StringUtils.isNoneBlank(majorVersion, minorVersion, buildVersion)
                            ? String.join(".", majorVersion, minorVersion, buildVersion)
                            : "undefined")
            );

            System.out.println(
                    "Channel locales: " + String.join(", ", response.getMetadata().getLocales())
            );

            // The same -o path is passed to the writer of every listed format; without it, each
            // writer uses its default location.
            Optional<Path> outputPath = Optional.ofNullable(commandLine.getOptionValue(CmdOption.OUTPUT.getLongName()))
                    .map(Path::of);

            // An IOException from one format is logged and the loop moves on to the next format,
            // so one failed report does not stop the others.
            formats.forEach(format -> {
                try {
                    ReportWriter reportWriter = ReportManagerFactory.create(format);

                    if (outputPath.isPresent()) {
                        reportWriter.write(response, outputPath.get());
                    } else {
                        reportWriter.writeDefault(response);
                    }
                } catch (IOException e) {
                    logger.log(Level.SEVERE, "Cannot save a report file: " + e.getMessage());
                }
            });

            // Runs after the reports are written and reads the filtered set, so a severity removed
            // by -s can't trigger exit status 1. Without a match, main returns normally.
            logs
                    .stream()
                    .map(Log::getSeverity)
                    .filter(exitSeverities::contains)
                    .findAny()
                    .ifPresent(severity -> {
                        System.err.println(
                                "Exit code 1. The static analysis result contains logs with listed severity levels: " +
                                exitSeverities.toString()
                        );
                        System.exit(1);
                    });
        } catch (ParseException | IllegalArgumentException e) {
            System.out.println(e.getMessage());
            printUsage();
        } catch (IOException | UncheckedIOException e) {
            logger.log(Level.SEVERE, "I/O error occurred: " + e);
        }
    }

    /**
     * Always shows the full option set, although the first parse in main uses only help and
     * version.
     */
    private static void printUsage() {
        helpFormatter.printHelp("sca-cmd <PATH_TO_PROJECT_OR_ZIP>", options, true);
    }

    /**
     * Fetches the update JSON from the configured URL into an UpdateResponse and compares its
     * version with the running one. A newer release is announced in a box 120 characters wide: the
     * full rows of asterisks are 120 wide, and each text row is centered in 118 and wrapped with
     * one asterisk on each side. I/O or argument errors log a short WARNING and put the exception
     * details at CONFIG level.
     */
    private static void checkUpdates() {
        try {
            UpdateResponse response = JsonUtils.OBJECT_MAPPER.readValue(new URL(CmdConstants.updateCheckUrl), UpdateResponse.class);
            Version latest = response.getVersion();
            if (latest.newerThan(version)) {
                System.out.println(
                        String.join(
                            System.lineSeparator(),
                            StringUtils.repeat("*", 120),
                            StringUtils.wrap(
                                    StringUtils.center("New version " + latest + " is available. Download at", 118), "*"
                            ),
                            StringUtils.wrap(
                                    StringUtils.center(CmdConstants.lastVersionDownloadUrl, 118), "*"
                            ),
                            StringUtils.repeat("*", 120)
                        )
                );
            }
        } catch (IOException | IllegalArgumentException e) {
            logger.log(Level.WARNING, "Unable to check for updates");
            logger.log(Level.CONFIG, e.toString());
        }
    }
}
