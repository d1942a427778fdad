/*
 * Runs TestResultsPublisher.perform end to end on a temporary workspace, with the build log
 * captured in memory and a global configuration registered in setUp. One test replaces the core
 * upload client with an anonymous NordanixAlm that only records its arguments. It injects that
 * client by wrapping the real callable factory inside the exporter, so the assertions see the
 * connection, upload parameters and report files after overrides and variable expansion.
 */
package io.nordanix.alm.jenkins.testresults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hudson.AbortException;
import hudson.EnvVars;
import hudson.FilePath;
import hudson.Launcher;
import hudson.model.Run;
import hudson.model.TaskListener;
import hudson.remoting.VirtualChannel;
import hudson.util.FormValidation;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.LicenseKeyOrContent;
import io.nordanix.alm.NordanixAlm;
import io.nordanix.alm.ReportFilesProvider;
import io.nordanix.alm.jenkins.Messages;
import io.nordanix.alm.jenkins.admin.AlmServerConfig;
import io.nordanix.alm.jenkins.admin.GlobalConfig;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import jenkins.model.GlobalConfiguration;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TestResultsPublisherTest {

    @TempDir
    Path workspace;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream log = new PrintStream(out, true);
    /**
     * TaskListener has a single method, so a lambda returning the PrintStream over out lets the
     * tests search the log as text.
     */
    private final TaskListener listener = () -> log;
    private final EnvVars env = new EnvVars();
    private final TestResultsPublisher publisher = new TestResultsPublisher();
    private AlmConnectionParameters connection;
    private TestReportUploadParameters parameters;
    private List<Path> files;

    @BeforeEach
    void setUp() {
        final GlobalConfig config = new GlobalConfig();
        config.setAlmServers(List.of(new AlmServerConfig("alm ", "http://localhost:8080/qcbin ", "admin", "secret")));
        config.setLicenseContent("licence");
        GlobalConfiguration.register(config);
        publisher.setAlmServerName("alm");
        // The domain is left as a variable reference so the upload test can show that it expands
        // to "d" once DOMAIN is set.
        publisher.setDomain("${DOMAIN}");
        publisher.setProject("p");
        final TestResultsUploadConfiguration upload = new TestResultsUploadConfiguration();
        upload.setResultFilePattern("**/*.xml");
        upload.setTestSetName("set $BUILD");
        // The blank middle line checks that empty lines are skipped. With BUILD=42 the expected
        // fields are {user-01=42, user-02=x}.
        upload.setTestFields("user-01=$BUILD\n\nuser-02=x");
        publisher.setUploadConfigurations(List.of(upload));
    }

    private void perform(final VirtualChannel channel) throws Exception {
        publisher.perform(new Run<>("7"), new FilePath(workspace.toFile()), env, new Launcher(channel), listener);
    }

    @Test
    void logsThatThereIsNothingToUpload() throws Exception {
        publisher.setUploadConfigurations(null);
        perform(new VirtualChannel());
        assertTrue(out.toString().contains(Messages.noUploadConfigs()));
    }

    @Test
    void abortsWithoutChannel() {
        // A Launcher with no channel must abort with this message before any upload is attempted.
        assertEquals(Messages.virtualChannelIsNull(), assertThrows(AbortException.class, () -> perform(null)).getMessage());
    }

    @Test
    void refusesUnknownServer() {
        publisher.setAlmServerName("other");
        assertEquals(Messages.almServerDoesNotExist("other"),
                assertThrows(IllegalStateException.class, () -> perform(new VirtualChannel())).getMessage());
    }

    @Test
    void uploadsWithOverridesAndExpandedVariables() throws Exception {
        Files.createDirectories(workspace.resolve("reports"));
        Files.writeString(workspace.resolve("reports/a.xml"), "<testsuite/>");
        Files.writeString(workspace.resolve("b.txt"), "");
        env.put("DOMAIN", "d");
        env.put("BUILD", "42");
        env.put("PASS", "pw");
        // Overrides go through expansion too, so "${BUILD}-user" becomes "42-user" and "$PASS"
        // becomes "pw".
        publisher.setOverriddenUserName("${BUILD}-user");
        publisher.setOverriddenPassword("$PASS");
        final NordanixAlm alm = new NordanixAlm() {
            @Override
            public void upload(final LicenseKeyOrContent licence, final AlmConnectionParameters connection,
                    final TestReportUploadParameters parameters, final ReportFilesProvider reportFiles, final String runId,
                    final PrintStream log, final boolean debug) {
                TestResultsPublisherTest.this.connection = connection;
                TestResultsPublisherTest.this.parameters = parameters;
                files = reportFiles.getReportFiles();
            }
        };
        final TestResultsExporter exporter = new TestResultsExporter();
        // Delegates to the real factory so the callable is built as it would be in use, then gives
        // it the recording client; this is what leaves connection, parameters and files set after
        // perform.
        exporter.setNordanixCallableFactory((licence, connection, parameters, pattern, runId, listener, workspace, debug) -> {
            final NordanixCallable callable = NordanixCallableFactoryImpl.THE_INSTANCE.create(licence, connection,
                    parameters, pattern, runId, listener, workspace, debug);
            callable.setNordanixAlmFactory(() -> alm);
            return callable;
        });
        publisher.setExporterFactory(() -> exporter);
        perform(new VirtualChannel());

        assertEquals("http://localhost:8080/qcbin", connection.getUrl());
        assertEquals("42-user", connection.getUserName());
        assertEquals("pw", connection.getPassword());
        assertEquals("d", connection.getDomain());
        assertEquals("set 42", parameters.getTestSetName());
        assertEquals(Map.of("user-01", "42", "user-02", "x"), parameters.getTestFields());
        assertEquals(List.of(workspace.resolve("reports/a.xml")), files);
    }

    @Test
    void failsTheBuildOnRefusedLicenceOnlyWhenAsked() throws Exception {
        // With this property cleared, the upload fails. Without failIfUploadFailed the failure is
        // only logged, and the second run shows that the flag turns it into an AbortException.
        System.clearProperty("nordanix.licence.url");
        perform(new VirtualChannel());
        assertTrue(out.toString().contains(Messages.logFailIfUploadFalse()));

        publisher.setFailIfUploadFailed(true);
        assertEquals(Messages.uploadFailed(),
                assertThrows(AbortException.class, () -> perform(new VirtualChannel())).getMessage());
    }

    @Test
    void requiresDomain() {
        // The domain is required: a blank value gives the required-field error, and any text gives
        // OK.
        final TestResultsPublisher.DescriptorImpl descriptor = new TestResultsPublisher.DescriptorImpl();
        assertEquals(Messages.thisFieldIsRequired(), descriptor.doCheckDomain("").getMessage());
        assertEquals(FormValidation.Kind.OK, descriptor.doCheckDomain("d").getKind());
    }
}
