package io.nordanix.alm.update.testreport;

import io.nordanix.alm.SuiteContainer;
import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.nio.file.Path;
import java.util.List;

/**
 * Reads an NUnit XML report: a fixture (a suite of type TestFixture or one holding test cases) is a
 * suite holding every test case beneath it; the suites around fixtures are its parent suites.
 */
final class NUnitReportLoader implements ReportGroupLoader {

    @Override
    public ReportGroup load(Path path, UploadContext context) {
        NUnitTestRun run = (NUnitTestRun) ReportLoaderSupport.readXml(path, NUnitTestRun.class);
        ReportGroup group = new ReportGroup();
        run.getTestSuites().forEach(suite -> add(suite, group, path));
        return group;
    }

    private void add(NUnitTestSuite testSuite, SuiteContainer parent, Path path) {
        String fullName = testSuite.getFullName();
        // An assembly's or a project's full name is its file's path; a fixture's arguments may hold slashes too
        TestSuite suite = new TestSuite("Assembly".equals(testSuite.getType()) || "Project".equals(testSuite.getType())
                ? fullName.substring(Math.max(fullName.lastIndexOf('/'), fullName.lastIndexOf('\\')) + 1) : fullName);
        if ("TestFixture".equals(testSuite.getType()) || !testSuite.getTestCases().isEmpty()) {
            addCases(testSuite, suite, path);
        } else {
            testSuite.getChildren().forEach(child -> add(child, suite, path));
        }
        if (!suite.getTestCases().isEmpty() || !suite.getSuites().isEmpty()) {
            parent.addSuite(suite);
        }
    }

    private void addCases(NUnitTestSuite testSuite, TestSuite suite, Path path) {
        for (NUnitTestCase testCase : testSuite.getTestCases()) {
            NUnitFailure failure = testCase.getFailure();
            TestCase result = ReportLoaderSupport.testCase(testCase.getName(),
                    ReportLoaderSupport.status(testCase.getResult(), List.of("Passed", "Success", "Warning"),
                            List.of("Failed", "Failure", "Error")),
                    ReportLoaderSupport.lines(failure == null ? null : failure.getMessage(),
                            failure == null ? null : failure.getStackTrace(),
                            testCase.getReason() == null ? null : testCase.getReason().getMessage(), testCase.getOutput()),
                    testCase.getStartTime(), (long) (testCase.getDuration() * 1000));
            for (NUnitAttachment attachment : testCase.getAttachments()) {
                result.getAttachments().add(ReportLoaderSupport.attachment(path.resolveSibling(attachment.getFilePath()), null));
            }
            suite.addTestCase(result);
        }
        testSuite.getChildren().forEach(child -> addCases(child, suite, path));
    }
}
