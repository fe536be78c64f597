/*
 * Tests the command-line tool end to end by launching its main class in a separate Java process.
 * Each test runs in its own temporary working folder. Assertions cover the merged output, the exit
 * status and the report files written. System properties passed as -D options point the config and
 * update check at local files. findings reduces output to sorted finding lines so that two runs
 * can be compared.
 */
package com.zalralin.sca.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalralin.sca.library.Packages;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the program's main class in a child JVM on the test class path, in a temporary working
 * folder, so each run loads its properties and config anew and may exit.
 */
class CommandLineInterfaceTest {
    /**
     * ERROR (invalid major_version), WARNING (duplicate, empty value) and INFO (bs_libs_required,
     * no rsg_version) in manifest, and a WARNING in deprecated_components.
     */
    private static final String FINDINGS_MANIFEST = "title=A\ntitle=B\nmajor_version=x\nminor_version=\nbuild_version=3\n"
            + "mm_icon_focus_hd=pkg:/images/icon.png\nsplash_screen_hd=pkg:/images/splash.jpg\n"
            + "mm_icon_focus_sd=pkg:/images/icon.png\nbs_libs_required=roku_ads_lib\n";

    /**
     * Defining Main makes ProjectType treat the package as a home-screen channel.
     */
    private static final String MAIN = "sub Main()\nend sub\n";

    /**
     * Plain mapper used to read back JSON reports and to edit the config resource.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * JUnit creates a new folder for each test. It becomes the child's working folder, so relative
     * paths such as ch and report.json resolve there.
     */
    @TempDir
    Path folder;

    /**
     * Exit status and the merged stdout and stderr text of one run.
     */
    private record Run(int status, String output) {
    }

    /**
     * Uses the test's own Java installation and class path. Properties go before the main class
     * name so they become JVM system properties, and args go after it as program arguments.
     */
    private Run run(List<String> properties, String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(properties);
        command.add(CommandLineInterface.class.getName());
        command.addAll(List.of(args));
        // Merging stderr lets usage errors be found whichever stream the tool writes them to.
        Process process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
        // Reading all output before waitFor lets the child finish even when it writes more than
        // the pipe buffer holds. The bytes decode in the default charset.
        String output = new String(process.getInputStream().readAllBytes());
        // waitFor blocks until the child ends and returns its exit status.
        return new Run(process.waitFor(), output);
    }

    private Run run(String... args) throws IOException, InterruptedException {
        return run(List.of(), args);
    }

    /**
     * Keeps only finding lines, and sorts them so the comparison does not depend on the order logs
     * of equal severity print in.
     */
    private static List<String> findings(String output) {
        return output.lines().filter(line -> line.matches("(ERROR|WARNING|INFO) \\[.*")).sorted().collect(Collectors.toList());
    }

    @Test
    void printsHelpAndVersion() throws Exception {
        // Each option appears as short,long. The severity list follows enum order and the format
        // list uses Format's lower-case names.
        String help = run("-h").output();
        for (String text : List.of("-s,--severity", "-c,--categories", "-o,--output", "-f,--format", "-v,--version",
                "-h,--help", "-e,--exit", "[ERROR, WARNING, INFO]", "[manifest, package,", "deprecated_components]",
                "[console, json, xml]")) {
            assertTrue(help.contains(text), text);
        }
        // (?s) lets a dot span lines and \R matches any line break, so the version line may sit
        // anywhere in the output.
        assertTrue(run("-v").output().matches("(?s).*Version: \\d+\\.\\d+\\.\\d+\\R.*"));
    }

    @Test
    void reportsUsageErrors() throws Exception {
        Packages.create(folder.resolve("ch"), Packages.VALID_MANIFEST, MAIN);
        // Runs with no arguments at all.
        String missing = run().output();
        assertTrue(missing.contains("Missing required argument: PATH_TO_PROJECT_OR_ZIP") && missing.contains("usage:"));
        // A second positional argument is rejected.
        assertTrue(run("ch", "other").output().contains("Inappropriate usage: wrong argument is passed"));
        // json and xml are both file formats, and two file formats cannot share one output.
        assertTrue(run("ch", "-f", "json,xml").output().contains("more than one file formats"));
        assertTrue(run("ch", "-f", "pdf").output().contains("One or more wrong formats are specified"));
        // The rejected severity appears upper-cased, next to the usage text.
        String loud = run("-s", "loud", "ch").output();
        assertTrue(loud.contains("LOUD") && loud.contains("usage:"), loud);
        // The path does not exist in the working folder.
        assertTrue(run("gone").output().contains("Nonexistent PATH_TO_PROJECT_OR_ZIP specified: gone"));
    }

    @Test
    void analyzesAFolder() throws Exception {
        Path channel = Packages.create(folder.resolve("ch"), Packages.VALID_MANIFEST, MAIN);
        // The locale folders are created out of order, to show that the metadata lists them
        // sorted.
        Files.createDirectories(channel.resolve("locale/fr_CA"));
        Files.createDirectories(channel.resolve("locale/en_US"));
        Run run = run("ch");
        assertTrue(run.output().contains("Channel title: My Channel\nChannel version: 1.2.3\nChannel locales: en_US, fr_CA\n"),
                run.output());
        assertFalse(run.output().contains("ERROR ["), run.output());
        // Without -e, a run with no errors exits with 0.
        assertEquals(0, run.status());
    }

    @Test
    void analyzesAZip() throws Exception {
        Packages.create(folder.resolve("ch"), FINDINGS_MANIFEST, MAIN);
        Packages.zip(folder.resolve("ch"), folder.resolve("ch.zip"));
        // The zip and the folder it was made from must give the same sorted findings.
        assertEquals(findings(run("ch").output()), findings(run("ch.zip").output()));

        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(folder.resolve("big.zip")))) {
            zip.putNextEntry(new ZipEntry("images/noise.bin"));
            // (4 << 20) + 1 is 4,194,305 bytes, one past 4 MiB. The seeded random bytes barely
            // compress, so the zip is over the limit on every run.
            byte[] noise = new byte[(4 << 20) + 1];
            new Random(1).nextBytes(noise);
            zip.write(noise);
        }
        assertTrue(run("big.zip").output().contains("ERROR [package] The package is larger than 4 MB."));
        Files.createDirectories(folder.resolve("empty"));
        // An empty folder has no manifest, which is reported as a package error.
        assertTrue(run("empty").output().contains("ERROR [package] The package has no manifest file."));
    }

    @Test
    void filtersFindingsAndPicksTheExitStatus() throws Exception {
        Packages.create(folder.resolve("ch"), FINDINGS_MANIFEST, MAIN);
        List<String> all = findings(run("ch").output());
        // Six findings as FINDINGS_MANIFEST describes, at least one of them INFO.
        assertTrue(all.stream().anyMatch(line -> line.startsWith("INFO")) && all.size() == 6, all::toString);
        // A WARNING threshold drops exactly the INFO lines. Options work before or after the path.
        assertEquals(all.stream().filter(line -> !line.startsWith("INFO")).collect(Collectors.toList()),
                findings(run("-s", "warning", "ch").output()));
        assertEquals(all.stream().filter(line -> line.contains("[manifest]")).collect(Collectors.toList()),
                findings(run("ch", "-c", "manifest").output()));

        // With -e error, any ERROR finding gives exit status 1.
        Run exit = run("ch", "-e", "error");
        assertEquals(1, exit.status());
        assertTrue(exit.output().contains("Exit code 1. The static analysis result contains logs with listed severity levels: [ERROR]"));
        // A WARNING threshold plus only deprecated_components leaves just the deprecated warning.
        // No ERROR remains, so the status is 0.
        assertEquals(0, run("ch", "-s", "warning", "-e", "error", "-c", "deprecated_components").status());
    }

    @Test
    void writesAJsonReportOfThePublicFindings() throws Exception {
        Packages.create(folder.resolve("ch"), FINDINGS_MANIFEST, MAIN);
        // a served config that hides the bs_libs_required finding
        ObjectNode config = (ObjectNode) MAPPER.readTree(getClass().getResource("/config.json"));
        ((ObjectNode) config.at("/inspectors/manifestRequiredBrightScriptLibraries")).put("public", false);
        // Written into the working folder and passed as a file URI through config.url.
        Path configFile = Files.writeString(folder.resolve("config.json"), config.toString());
        List<String> properties = List.of("-Dconfig.url=" + configFile.toUri());

        // The out folder does not exist yet; the report writer creates it.
        run(properties, "-f", "json", "-o", "out/r.json", "ch");
        JsonNode report = MAPPER.readTree(folder.resolve("out/r.json").toFile());
        // title appears twice, so the last value, B, wins.
        assertEquals("B", report.at("/metadata/manifest/title").asText());
        assertTrue(report.at("/metadata/locales").isArray());
        // Six findings minus the one made non-public.
        assertEquals(5, report.get("logs").size());
        assertTrue(report.get("logs").findValuesAsText("message").stream().noneMatch(message -> message.contains("roku_ads_lib")));
        JsonNode error = report.get("logs").findParents("severity").stream()
                .filter(log -> log.get("severity").asText().equals("ERROR")).findFirst().orElseThrow();
        assertEquals("manifest", error.get("category").asText());
        assertEquals("manifest", error.get("path").asText());
        // major_version=x is the third line of the manifest.
        assertEquals(3, error.get("lineNumber").asInt());
        assertTrue(error.get("message").asText().contains("major_version"));

        // Without -o, a file format goes to report.json in the working folder.
        run(properties, "ch", "-f", "json");
        assertEquals(report.get("logs").size(), MAPPER.readTree(folder.resolve("report.json").toFile()).get("logs").size());
        // Deleted so that the next check proves the empty -o run wrote the file again.
        Files.delete(folder.resolve("report.json"));
        // An empty output path resolves to the same default file name.
        run(properties, "-f", "json", "-o", "", "ch");
        assertTrue(Files.exists(folder.resolve("report.json")));
    }

    @Test
    void writesAJUnitXmlReport() throws Exception {
        Packages.create(folder.resolve("ch"), FINDINGS_MANIFEST, MAIN);
        // console is not a file format, so it may be combined with xml, and the console lines
        // still print.
        Run run = run("-f", "console,xml", "-o", "out/r.xml", "ch");
        assertTrue(run.output().contains("ERROR [manifest] "), run.output());

        Document report = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(folder.resolve("out/r.xml").toFile());
        Element root = report.getDocumentElement();
        assertEquals("testsuites", root.getTagName());
        // Totals of 6 tests, 1 error and 3 failures line up with the six findings' one ERROR and
        // three WARNINGs.
        assertEquals(List.of("6", "1", "3"), List.of(root.getAttribute("tests"), root.getAttribute("errors"),
                root.getAttribute("failures")));
        NodeList suites = root.getElementsByTagName("testsuite");
        // The findings fall into two categories, manifest and deprecated_components, giving one
        // suite each.
        assertEquals(2, suites.getLength());
        // Each suite's attributes must equal the counts of its own testcase, error and failure
        // elements.
        for (int i = 0; i < suites.getLength(); i++) {
            Element suite = (Element) suites.item(i);
            assertEquals(suite.getAttribute("tests"), String.valueOf(suite.getElementsByTagName("testcase").getLength()));
            assertEquals(suite.getAttribute("errors"), String.valueOf(suite.getElementsByTagName("error").getLength()));
            assertEquals(suite.getAttribute("failures"), String.valueOf(suite.getElementsByTagName("failure").getLength()));
        }
        Element error = (Element) root.getElementsByTagName("error").item(0);
        // The error message carries the same location suffix as the console line.
        assertTrue(error.getAttribute("message").endsWith(" Path: manifest. Line: 3."), error.getAttribute("message"));
        // Two system-out elements, one each for the two findings that are neither errors nor
        // failures.
        assertEquals(2, root.getElementsByTagName("system-out").getLength());
    }

    @Test
    void printsTheUpdateBannerForANewerVersion() throws Exception {
        // The update check reads this local file through its file URI.
        Path update = folder.resolve("update.json");
        List<String> properties = List.of("-Dupdate.check.url=" + update.toUri(),
                "-Dlast.version.download.url=http://localhost:8080/sca-cmd.jar");
        // 99.0.0 is newer than the version the tool reports, so the banner prints before the help
        // text.
        Files.writeString(update, "{\"version\": \"99.0.0\"}");
        List<String> banner = run(properties, "-h").output().lines().limit(4).collect(Collectors.toList());
        // The banner is framed by a row of 120 asterisks, and its text line is padded to the same
        // width.
        assertEquals("*".repeat(120), banner.get(0));
        assertTrue(banner.get(1).length() == 120 && banner.get(1).contains("New version 99.0.0 is available"));
        assertTrue(banner.get(2).contains("http://localhost:8080/sca-cmd.jar"));

        // An older version prints no banner.
        Files.writeString(update, "{\"version\": \"0.9.9\"}");
        assertFalse(run(properties, "-v").output().contains("New version"));
        // Port 1 refuses connections. The failed check is reported, but -v still prints the
        // version.
        Run unreachable = run(List.of("-Dupdate.check.url=http://localhost:1/update.json"), "-v");
        assertTrue(unreachable.output().contains("Unable to check for updates") && unreachable.output().contains("Version: "));
    }

    @Test
    void readsTheConfigFromItsSources() throws Exception {
        Files.createDirectories(folder.resolve("empty"));
        // Swapping the message marks output that can only come from the config served here.
        byte[] config = new String(getClass().getResourceAsStream("/config.json").readAllBytes())
                .replace("The package has no manifest file.", "Served config: no manifest.").getBytes();
        Path plain = Files.write(folder.resolve("config.json"), config);
        assertTrue(run(List.of("-Dconfig.url=" + plain.toUri()), "empty").output().contains("Served config: no manifest."));

        String key = "0123456789abcdef";
        // "AES" alone selects the provider's default mode and padding. The 16-character string
        // gives a 128-bit key.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        Path encrypted = Files.write(folder.resolve("config.bin"), cipher.doFinal(config));
        // With config.decryption.key set, the encrypted file decrypts to the same config.
        assertTrue(run(List.of("-Dconfig.url=" + encrypted.toUri(), "-Dconfig.decryption.key=" + key), "empty")
                .output().contains("Served config: no manifest."));

        // The encrypted file given without a key and the unreachable URL both fail to load. For
        // each, the run reports a JSON config problem and still prints the usual missing-manifest
        // message.
        for (String url : List.of(encrypted.toUri().toString(), "http://localhost:1/config.json")) {
            String output = run(List.of("-Dconfig.url=" + url), "empty").output();
            assertTrue(output.contains("JSON config file")
                    && output.contains("The package has no manifest file."), output);
        }
    }
}
