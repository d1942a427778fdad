/*
 * Runs whole uploads through NordanixAlm against an ALM server stub started anew for each test,
 * then checks what landed by querying it through a REST client logged in as the same user. Each
 * test uploads a JUnit report, either bundled or written to a temporary file, or a Cucumber one.
 * It then asserts on the test folders, tests, design steps, test sets, instances, runs, run steps
 * and defects. All upload output goes into one in-memory buffer that tests search for expected
 * phrases. The last test checks that the licence check stops an upload before anything is written.
 */
package io.nordanix.alm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.nordanix.alm.defect.CreatePolicy;
import io.nordanix.alm.defect.ResolvePolicy;
import io.nordanix.alm.rest.AlmRestClient;
import io.nordanix.alm.rest.dto.AlmEntity;
import io.nordanix.alm.rest.dto.EntityType;
import io.nordanix.alm.rest.dto.Run;
import io.nordanix.alm.rest.dto.RunStep;
import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.rest.dto.TestLabPath;
import io.nordanix.alm.rest.dto.TestPlanPath;
import io.nordanix.alm.rest.dto.TestType;
import io.nordanix.alm.update.testreport.DefectParameters;
import io.nordanix.alm.update.testreport.ReportFormat;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;
import io.nordanix.alm.update.testreport.UploadMode;
import io.nordanix.stubs.alm.AlmServerStub;
import io.nordanix.stubs.licence.LicenceServerStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Uploads behind the licence check, with their defects, against the ALM server stand-in, and the licence check itself. */
class NordanixAlmTest {

    private AlmServerStub alm;
    private AlmConnectionParameters connection;
    private AlmRestClient client;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private String resolveStatus = "Closed";
    private String reopenStatus = "Reopen";

    /**
     * The URL is built from the port the stub reports; the client logs in with the user and
     * password the stub was started with, and tests reuse that session for their queries.
     */
    @BeforeEach
    void start() throws Exception {
        alm = AlmServerStub.start(0, "ann", "pw");
        connection = new AlmConnectionParameters("http://localhost:" + alm.getPort() + "/qcbin", "ann", "pw", "D", "P");
        client = new AlmRestClient(connection, null);
        client.login();
    }

    /**
     * Stopping the stub after each test, with a new one started before the next, keeps tests from
     * seeing each other's entities.
     */
    @AfterEach
    void stop() {
        client.close();
        alm.stop();
    }

    /**
     * Resolves a report bundled under /reports on the test classpath to a file path, which needs
     * the resources to lie on the file system.
     */
    static Path report(String name) throws Exception {
        return Paths.get(NordanixAlmTest.class.getResource("/reports/" + name).toURI());
    }

    /**
     * Every upload here targets test plan folder Subject\Nightly, test lab folder Lab and test set
     * Set1; callers add optional settings before build().
     */
    static TestReportUploadParameters.Builder parameters(ReportFormat format, UploadMode mode) {
        return TestReportUploadParameters.builder(new TestPlanPath("Subject\\Nightly"), new TestLabPath("Lab"), "Set1", format, mode);
    }

    /**
     * Uploads one report with run id "42", appending all output to log.
     */
    void upload(TestReportUploadParameters parameters, String report) throws Exception {
        Path file = report(report);
        NordanixAlm.get().uploadReports(connection, parameters, () -> List.of(file), "42", new PrintStream(log, true), false);
    }

    /**
     * Entities of the type whose field equals the value as text; an empty list means none match.
     */
    List<AlmEntity> find(EntityType type, String field, Object value) {
        return client.query(AlmEntity.class, type, Map.of(field, String.valueOf(value)));
    }

    /**
     * Id of the first entity with that name; with none, get(0) throws and the test fails.
     */
    long idOf(EntityType type, String name) {
        return find(type, "name", name).get(0).getId();
    }

    @Test
    void fullUploadWritesPlanAndLabAndASecondUploadAddsOnlyARun() throws Exception {
        TestReportUploadParameters parameters = parameters(ReportFormat.JUNIT, UploadMode.FULL)
                .setTestFields(Map.of("user-01", "plan")).setRunFields(Map.of("user-02", "lab")).build();
        // Uploading the same report twice must reuse the plan and lab entities and add only a
        // second run.
        upload(parameters, "junit.xml");
        upload(parameters, "junit.xml");

        long folder = idOf(EntityType.TEST_FOLDER, "Nightly");
        assertEquals(2, find(EntityType.TEST_FOLDER, "name", "Nightly").get(0).getFieldValueAsLong("parent-id"));
        io.nordanix.alm.rest.dto.Test test = client.query(io.nordanix.alm.rest.dto.Test.class, EntityType.TEST,
                Map.of("parent-id", String.valueOf(folder))).get(0);
        assertEquals("com.acme.CalcTest", test.getName());
        assertEquals(TestType.MANUAL, test.getSubtype());
        assertEquals("plan", test.getFieldValue("user-01"));
        // Four design steps, matching the four run steps checked below.
        assertEquals(4, find(EntityType.DESIGN_STEP, "parent-id", test.getId()).size());
        long lab = idOf(EntityType.TEST_SET_FOLDER, "Lab");
        long set = idOf(EntityType.TEST_SET, "Set1");
        assertEquals(lab, find(EntityType.TEST_SET, "name", "Set1").get(0).getFieldValueAsLong("parent-id"));
        List<AlmEntity> instances = find(EntityType.TEST_INSTANCE, "cycle-id", set);
        // One instance despite two uploads, since the second upload reuses it.
        assertEquals(1, instances.size());
        assertEquals(test.getId(), instances.get(0).getFieldValueAsLong("test-id"));

        List<Run> runs = client.query(Run.class, EntityType.RUN, Map.of("test-id", String.valueOf(test.getId())));
        assertEquals(2, runs.size());
        // The second run is checked; its name is built from run id "42".
        Run run = runs.get(1);
        assertEquals(Status.FAILED, run.getStatus());
        assertEquals("Run 42", run.getName());
        assertEquals(instances.get(0).getId(), run.getTestCyclId());
        assertEquals("lab", run.getFieldValue("user-02"));
        List<RunStep> steps = client.query(RunStep.class, EntityType.RUN_STEP, Map.of("parent-id", String.valueOf(run.getId())));
        // Run step statuses follow the report's case order: one pass, two failures and one case
        // mapped to NO_RUN.
        assertEquals(List.of(Status.PASSED, Status.FAILED, Status.FAILED, Status.NO_RUN),
                steps.stream().map(RunStep::getStatus).collect(Collectors.toList()));
        // A failed step's actual text is its failure message.
        assertEquals("/ by zero", steps.get(1).getActual());
        assertTrue(log.toString().contains("Upload finished"), log.toString());
    }

    @Test
    void testLabSkipsWhatThePlanLacksAndTestPlanMakesNoRun() throws Exception {
        // TEST_LAB alone finds no test in the plan, so it logs a skip and creates nothing.
        upload(parameters(ReportFormat.JUNIT, UploadMode.TEST_LAB).build(), "junit.xml");
        assertTrue(log.toString().contains("skipped"), log.toString());
        assertEquals(0, find(EntityType.TEST, "name", "com.acme.CalcTest").size());

        // TEST_PLAN writes the test but no run.
        upload(parameters(ReportFormat.JUNIT, UploadMode.TEST_PLAN).build(), "junit.xml");
        long test = idOf(EntityType.TEST, "com.acme.CalcTest");
        assertEquals(0, find(EntityType.RUN, "test-id", test).size());

        // With the test now in the plan, TEST_LAB adds one run and leaves its four design steps as
        // they were.
        upload(parameters(ReportFormat.JUNIT, UploadMode.TEST_LAB).build(), "junit.xml");
        assertEquals(1, find(EntityType.RUN, "test-id", test).size());
        assertEquals(4, find(EntityType.DESIGN_STEP, "parent-id", test).size());
    }

    @Test
    void groupedUploadMakesAFolderPerNestedSuiteAndUngroupedDoesNot() throws Exception {
        upload(parameters(ReportFormat.CUCUMBER, UploadMode.TEST_PLAN).build(), "cucumber.json");
        // With grouping, the test Valid lands in a folder named Login.
        assertEquals(idOf(EntityType.TEST_FOLDER, "Login"), find(EntityType.TEST, "name", "Valid").get(0).getFieldValueAsLong("parent-id"));

        // A second project, Other, gives the ungrouped upload its own plan, so its result is not
        // mixed with the first upload's.
        connection = new AlmConnectionParameters(connection.getUrl(), "ann", "pw", "D", "Other");
        client = new AlmRestClient(connection, null);
        client.login();
        upload(parameters(ReportFormat.CUCUMBER, UploadMode.TEST_PLAN).setDisableGrouping(true).build(), "cucumber.json");
        assertEquals(0, find(EntityType.TEST_FOLDER, "name", "Login").size());
        // Without grouping, Valid lands directly in Nightly.
        assertEquals(idOf(EntityType.TEST_FOLDER, "Nightly"), find(EntityType.TEST, "name", "Valid").get(0).getFieldValueAsLong("parent-id"));
    }

    /**
     * Writes a report whose card case passes, or, when failing, fails as declined beside a cash
     * case failing with no message. It then uploads it in FULL mode with the given defect policies
     * and the current resolve and re-open statuses.
     */
    void uploadJUnit(CreatePolicy create, ResolvePolicy resolve, boolean failing) throws Exception {
        Path file = Files.createTempFile("junit", ".xml");
        Files.writeString(file, "<testsuite name='Pay'><testcase name='card'>" + (failing ? "<failure message='declined'/>" : "")
                + "</testcase>" + (failing ? "<testcase name='cash'><failure/></testcase>" : "") + "</testsuite>");
        DefectParameters defects = new DefectParameters(create, resolve);
        defects.setCreateStatus("New");
        defects.setSeverity("2-Medium");
        defects.setReopenStatus(reopenStatus);
        defects.setResolveStatus(resolveStatus);
        defects.setReopenFields(Map.of("user-03", "again"));
        NordanixAlm.get().uploadReports(connection, parameters(ReportFormat.JUNIT, UploadMode.FULL).setDefectParameters(defects).build(),
                () -> List.of(file), "42", new PrintStream(log, true), false);
    }

    @Test
    void failedRunOpensOneDefectAndLinksItToTheRun() throws Exception {
        uploadJUnit(CreatePolicy.NONE, ResolvePolicy.NONE, true);
        // Create policy NONE opens no defect.
        assertEquals(0, find(EntityType.DEFECT, "status", "New").size());

        uploadJUnit(CreatePolicy.CREATE, ResolvePolicy.NONE, true);
        // The second failing upload must find the open defect instead of making another.
        uploadJUnit(CreatePolicy.CREATE, ResolvePolicy.NONE, true);
        List<AlmEntity> defects = find(EntityType.DEFECT, "status", "New");
        assertEquals(1, defects.size());
        assertEquals("2-Medium", defects.get(0).getFieldValue("severity"));
        // The description lists each failed case as "name: message", one a line; cash has no
        // message, so only its name appears.
        assertEquals("card: declined\ncash", defects.get(0).getFieldValue("description"));
        List<AlmEntity> links = find(EntityType.DEFECT_LINK, "first-endpoint-id", defects.get(0).getId());
        assertEquals(1, links.size());
        // The defect's one link points at a run of the Pay test.
        assertEquals(idOf(EntityType.TEST, "Pay"),
                client.read(Run.class, EntityType.RUN, links.get(0).getFieldValueAsLong("second-endpoint-id")).getTestId());
    }

    @Test
    void passedRunClosesTheOpenDefectAndReopenReopensIt() throws Exception {
        uploadJUnit(CreatePolicy.CREATE, ResolvePolicy.CLOSE, true);
        // Resolve policy NONE leaves the open defect as New even though the run passed.
        uploadJUnit(CreatePolicy.NONE, ResolvePolicy.NONE, false);
        assertEquals(1, find(EntityType.DEFECT, "status", "New").size());

        // CLOSE with a passing run moves the defect to the resolve status Closed.
        uploadJUnit(CreatePolicy.CREATE, ResolvePolicy.CLOSE, false);
        long closed = find(EntityType.DEFECT, "status", "Closed").get(0).getId();

        // REOPEN on a new failure reuses the closed defect, setting the re-open status and fields
        // and logging it, so there is still one defect of that severity.
        uploadJUnit(CreatePolicy.REOPEN, ResolvePolicy.CLOSE, true);
        AlmEntity reopened = client.read(AlmEntity.class, EntityType.DEFECT, closed);
        assertEquals("Reopen", reopened.getFieldValue("status"));
        assertEquals("again", reopened.getFieldValue("user-03"));
        assertEquals(1, find(EntityType.DEFECT, "severity", "2-Medium").size());
        assertTrue(log.toString().contains("re-opened"), log.toString());

        resolveStatus = "";
        // With a blank resolve status, a passing run still brings the re-opened defect to Closed.
        uploadJUnit(CreatePolicy.REOPEN, ResolvePolicy.CLOSE, false);
        assertEquals("Closed", client.read(AlmEntity.class, EntityType.DEFECT, closed).getFieldValue("status"));

        // closed in ALM while the job resolves as Fixed, and re-opened with no re-open status set
        resolveStatus = "Fixed";
        reopenStatus = "";
        uploadJUnit(CreatePolicy.REOPEN, ResolvePolicy.CLOSE, true);
        assertEquals("Reopen", client.read(AlmEntity.class, EntityType.DEFECT, closed).getFieldValue("status"));
    }

    @Test
    void licenceCheckStopsTheUploadWithoutASettingAndOnARefusal() throws Exception {
        Path file = report("junit.xml");
        Runnable upload = () -> NordanixAlm.get().upload(LicenseKeyOrContent.fromContent("content"), connection,
                parameters(ReportFormat.JUNIT, UploadMode.FULL).build(), () -> List.of(file), "42", new PrintStream(log), false);
        // With the server property cleared, the upload fails with a message naming that property.
        System.clearProperty(LicenceCheck.SERVER_PROPERTY);
        assertTrue(assertThrows(IllegalStateException.class, upload::run).getMessage().contains(LicenceCheck.SERVER_PROPERTY));

        LicenceServerStub licence = LicenceServerStub.start(0);
        try {
            System.setProperty(LicenceCheck.SERVER_PROPERTY, "http://localhost:" + licence.getPort() + "/check");
            // A licence server that refuses gives a message containing "refused".
            assertTrue(assertThrows(IllegalStateException.class, upload::run).getMessage().contains("refused"));
            licence.stop();
            // Once the licence server is stopped, the connection fails and the message carries the
            // ConnectException.
            String unanswered = assertThrows(IllegalStateException.class, upload::run).getMessage();
            assertTrue(unanswered.contains("did not answer: java.net.ConnectException"), unanswered);
        } finally {
            System.clearProperty(LicenceCheck.SERVER_PROPERTY);
            // stop runs again here so the licence server goes down even when an assertion fails
            // before the first stop.
            licence.stop();
        }
        // No attempt got past the licence check, so the test was never written to ALM.
        assertEquals(0, find(EntityType.TEST, "name", "com.acme.CalcTest").size());
    }
}
