/*
 * Reads sample reports from /reports on the test classpath through each ReportFormat's loader.
 * tree and text render the loaded suites as a compact string, which is compared with the expected
 * shape; text also asserts that each attachment's data is an existing file. first walks down the
 * first suites until it reaches a test case, which is then used to check start times and
 * durations. Some tests write small reports to temporary files to reach cases the samples lack.
 * Those tests call the loader with a null context.
 */
package io.nordanix.alm.update.testreport;

import static java.util.stream.Collectors.joining;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Reads one small report of each format through its loader.
 */
class ReportLoadersTest {

    /**
     * Path.of needs the resource on a file system; the context has no plan or lab path, test set
     * "set", FULL mode and run id "1".
     */
    private static ReportGroup load(ReportFormat format, String file) throws Exception {
        Path path = Path.of(ReportLoadersTest.class.getResource("/reports/" + file).toURI());
        return format.getLoader().load(path, new UploadContext(TestReportUploadParameters.builder(null, null, "set", format, UploadMode.FULL).build(), "1"));
    }

    /** Suites as name[cases, child suites], cases as name=STATUS(message)@attachment. */
    private static String tree(List<TestSuite> suites) {
        // Each suite renders as name[...] with its cases first and then one nested string for its
        // child suites. For example, suite A with passed case x and child B with passed case y
        // gives "A[x=PASSED, B[y=PASSED]]"; a suite with neither gives "A[]".
        return suites.stream().map(suite -> suite.getName() + "[" + Stream.concat(suite.getTestCases().stream().map(ReportLoadersTest::text),
                suite.getSuites().isEmpty() ? Stream.empty() : Stream.of(tree(suite.getSuites()))).collect(joining(", ")) + "]").collect(joining(", "));
    }

    private static String text(TestCase testCase) {
        // The message appears in parentheses only when it is non-null, and each attachment adds
        // "@name"; the peek assertion runs because collect consumes the stream.
        return testCase.getName() + "=" + testCase.getStatus() + (testCase.getMessage() == null ? "" : "(" + testCase.getMessage() + ")")
                + testCase.getAttachments().stream().peek(a -> assertTrue(a.getData().isFile())).map(a -> "@" + a.getName()).collect(joining());
    }

    private static TestCase first(ReportGroup group) {
        TestSuite suite = group.getSuites().get(0);
        // Follows the first child at each level; a branch with no cases and no child suites throws
        // IndexOutOfBoundsException.
        while (suite.getTestCases().isEmpty()) {
            suite = suite.getSuites().get(0);
        }
        return suite.getTestCases().get(0);
    }

    @Test
    void readsJUnit() throws Exception {
        ReportGroup group = load(ReportFormat.JUNIT, "junit.xml");
        // Skipped cases read as NO_RUN, and a failure without a message text shows the exception
        // type instead.
        assertEquals("com.acme.CalcTest[add=PASSED, divide=FAILED(/ by zero), load=FAILED(java.io.IOException), later=NO_RUN]", tree(group.getSuites()));
        // Durations are in milliseconds.
        assertEquals(250, first(group).getDuration());
        // A report holding a single suite loads to the same one-level shape.
        assertEquals("com.acme.OneTest[one=PASSED]", tree(load(ReportFormat.JUNIT, "junit-single.xml").getSuites()));
    }

    @Test
    void readsNUnit() throws Exception {
        ReportGroup group = load(ReportFormat.NUNIT, "nunit.xml");
        // NUnit results nest assembly, namespace and fixture suites. A failure message joins the
        // text and the stack trace with a newline, and parameterised case and fixture names are
        // kept verbatim.
        assertEquals("Acme.Tests.dll[Acme[Acme.CalcTests[Add=PASSED@shot.png, Divide=FAILED(Expected 2\nat Acme.CalcTests.Divide()),"
                + " Later=NO_RUN(not yet), Sum(1,2)=PASSED], Acme.UrlTests(\"http://a/b\")[Get=PASSED]]]", tree(group.getSuites()));
        assertEquals(Date.from(Instant.parse("2024-03-01T10:15:30Z")), first(group).getStart());
        assertEquals(500, first(group).getDuration());
    }

    @Test
    void readsTestNg() throws Exception {
        ReportGroup group = load(ReportFormat.TESTNG, "testng.xml");
        assertEquals("com.acme.LoginTest[login(alice, 1)=PASSED, logout=FAILED(expected true), pending=NO_RUN]", tree(group.getSuites()));
        assertEquals(30, first(group).getDuration());
        // The second case starts 1000 ms after the first.
        assertEquals(1000, group.getSuites().get(0).getTestCases().get(1).getStart().getTime() - first(group).getStart().getTime());
    }

    @Test
    void readsTestNgSteps() throws Exception {
        // TESTNG_STEPS turns each method into a suite of its steps, and a method without steps
        // gets one case of its own name. In the failed method both steps are FAILED, but only the
        // last carries the message.
        assertEquals("com.acme.LoginTest[login(alice, 1)[open page=PASSED, submit=PASSED], logout[click=FAILED, confirm=FAILED(expected true)], pending[pending=NO_RUN]]",
                tree(load(ReportFormat.TESTNG_STEPS, "testng.xml").getSuites()));
        // The step durations add up to the method's 30 ms from the plain TestNG reading.
        assertEquals(30, load(ReportFormat.TESTNG_STEPS, "testng.xml").getSuites().get(0).getSuites().get(0).getTestCases().stream().mapToLong(TestCase::getDuration).sum());
    }

    @Test
    void readsUft() throws Exception {
        ReportGroup group = load(ReportFormat.UFT, "uft.xml");
        // A UFT report maps to test, then action, then steps; a step without a result reads as
        // NO_RUN.
        assertEquals("GUITest1[Action1[Login=PASSED(log in)@shot.png, Edit.Set=NO_RUN, Check=FAILED(not found)]]", tree(group.getSuites()));
        // UFT times carry no zone and are read in the system default zone.
        assertEquals(Date.from(LocalDateTime.parse("2024-03-01T10:15:30").atZone(ZoneId.systemDefault()).toInstant()), first(group).getStart());
        assertEquals(2000, first(group).getDuration());
    }

    @Test
    void readsCucumber() throws Exception {
        ReportGroup group = load(ReportFormat.CUCUMBER, "cucumber.json");
        // Cucumber steps are named keyword plus text, and each step keeps its own embedded
        // attachment.
        assertEquals("Login[Valid[Given a user=PASSED@note.txt, When it logs in=FAILED(boom)@note.txt, Then it sees home=NO_RUN]]", tree(group.getSuites()));
        List<TestCase> steps = group.getSuites().get(0).getSuites().get(0).getTestCases();
        // Embedded data is written to files, so the content of each step's attachment can be read
        // back from disk.
        assertEquals("hello", Files.readString(steps.get(0).getAttachments().get(0).getData().toPath()));
        assertEquals("world", Files.readString(steps.get(1).getAttachments().get(0).getData().toPath()));
        assertEquals(Date.from(Instant.parse("2024-03-01T10:15:30.002Z")), steps.get(1).getStart());
        assertEquals(2, steps.get(0).getDuration());
        // An undefined step reads as FAILED, and an embedding with an empty name gets a generated
        // file name ending in the extension for its MIME type.
        Path undefined = Files.writeString(Files.createTempDirectory("cucumber").resolve("pay.json"), "[{\"name\": \"Pay\", \"elements\": [{\"name\": \"Card\","
                + " \"type\": \"scenario\", \"steps\": [{\"keyword\": \"When \", \"name\": \"it pays\", \"result\": {\"status\": \"undefined\"},"
                + " \"embeddings\": [{\"mime_type\": \"image/png\", \"data\": \"aGk=\", \"name\": \"\"}]}]}]}]");
        assertTrue(tree(ReportFormat.CUCUMBER.getLoader().load(undefined, null).getSuites()).matches("Pay\\[Card\\[When it pays=FAILED@.+\\.png]]"));
    }

    @Test
    void readsJBehave() throws Exception {
        // Scenario outline steps from JBehave appear as plain cases under the outline's suite.
        assertEquals("Login story[Plain[Given a=PASSED, When b=FAILED(boom), Then c=NO_RUN], Outline[Given x=PASSED, Given y=NO_RUN]]",
                tree(load(ReportFormat.JBEHAVE, "jbehave.json").getSuites()));
    }

    @Test
    void readsSerenity() throws Exception {
        TestSuite suite = load(ReportFormat.SERENITY, "serenity.json").getSuites().get(0);
        assertEquals("Login", suite.getName());
        List<TestCase> steps = suite.getSuites().get(0).getTestCases();
        assertEquals("Login works", suite.getSuites().get(0).getName());
        assertEquals("[Open page=PASSED, Submit=FAILED, Log out=NO_RUN]", steps.stream().map(s -> s.getName() + "=" + s.getStatus()).toList().toString());
        assertEquals("shot.png", steps.get(0).getAttachments().get(0).getName());
        assertEquals(Date.from(Instant.parse("2024-03-01T09:15:30Z")), steps.get(0).getStart());
        // Step durations sum to the scenario's 30.
        assertEquals(30, steps.stream().mapToLong(TestCase::getDuration).sum());
        String report = steps.get(1).getMessage();
        // A failed step's message is a multi-line report that starts with the step name and holds
        // the result, the error text and a type-name label.
        assertTrue(report.startsWith("Submit") && report.contains("FAILURE") && report.contains("denied") && report.contains("Type name"), report);
        // The scenario fails although its only step succeeds, so the loader adds a case named
        // after the scenario. That case carries the FAILED status and the failure cause, and it
        // adds nothing to the 30-unit total.
        Path failedOutsideItsSteps = Files.writeString(Files.createTempDirectory("serenity").resolve("pay.json"), "{\"title\": \"Pay\","
                + " \"result\": \"ERROR\", \"duration\": 30, \"testFailureCause\": {\"message\": \"no receipt\"},"
                + " \"testSteps\": [{\"description\": \"pay\", \"result\": \"SUCCESS\", \"duration\": 30}]}");
        steps = ReportFormat.SERENITY.getLoader().load(failedOutsideItsSteps, null).getSuites().get(0).getTestCases();
        assertEquals("[pay=PASSED, Pay=FAILED]", steps.stream().map(s -> s.getName() + "=" + s.getStatus()).toList().toString());
        assertEquals(30, steps.stream().mapToLong(TestCase::getDuration).sum());
        assertEquals("no receipt", steps.get(1).getMessage());
    }

    @Test
    void readsAllure() throws Exception {
        ReportGroup group = load(ReportFormat.ALLURE, "1-result.json");
        assertEquals("Auth[Login[open=PASSED@shot.png, submit=FAILED(denied\nat Login)@shot.png, later=NO_RUN@shot.png]]", tree(group.getSuites()));
        // Allure start times are epoch milliseconds.
        assertEquals(new Date(1709288130000L), first(group).getStart());
        assertEquals(100, first(group).getDuration());
        assertEquals("image/png", first(group).getAttachments().get(0).getMimeType());
        // A result without steps becomes a single case named after the test.
        assertEquals("Ping[Ping=PASSED]", tree(load(ReportFormat.ALLURE, "2-result.json").getSuites()));
        Path failedOutsideItsSteps = Files.writeString(Files.createTempDirectory("allure").resolve("3-result.json"), "{\"name\": \"Pay\","
                + " \"status\": \"failed\", \"statusDetails\": {\"message\": \"no receipt\"}, \"steps\": [{\"name\": \"pay\", \"status\": \"passed\"}]}");
        // The same rule as for Serenity holds: a failure outside the steps adds a case named after
        // the test, with the status message.
        assertEquals("Pay[pay=PASSED, Pay=FAILED(no receipt)]", tree(ReportFormat.ALLURE.getLoader().load(failedOutsideItsSteps, null).getSuites()));
        Path container = Files.writeString(failedOutsideItsSteps.resolveSibling("4-container.json"), "{\"name\": \"Pay\", \"children\": [\"3\"]}");
        // A container file yields no suites, even when it names a child result.
        assertTrue(ReportFormat.ALLURE.getLoader().load(container, null).getSuites().isEmpty());
    }

    @Test
    void rejectsUnreadableReport() {
        // Feeding JSON to the JUnit XML loader fails with a message that names the file and the
        // parse position.
        Exception e = assertThrows(IllegalArgumentException.class, () -> load(ReportFormat.JUNIT, "cucumber.json"));
        assertTrue(e.getMessage().contains("cucumber.json") && e.getMessage().contains("lineNumber: 1"), e.getMessage());
    }
}
