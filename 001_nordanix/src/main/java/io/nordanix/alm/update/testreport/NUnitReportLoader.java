package io.nordanix.alm.update.testreport;

import io.nordanix.alm.i;
import io.nordanix.alm.k;
import io.nordanix.alm.m;

import java.nio.file.Path;
import java.util.List;

/**
 * Reads an NUnit XML report: a fixture (a suite of type TestFixture or one holding test cases) is a
 * suite holding every test case beneath it; the suites around fixtures are its parent suites.
 */
final class NUnitReportLoader implements ReportGroupLoader {

    @Override
    public ReportGroup load(Path path, w testReportFilter) {
        NUnitTestRun run = (NUnitTestRun) ReportLoaderSupport.readXml(path, NUnitTestRun.class);
        ReportGroup group = new ReportGroup();
        run.getTestSuites().forEach(suite -> add(suite, group, path));
        return group;
    }

    private void add(NUnitTestSuite testSuite, k parent, Path path) {
        String fullName = testSuite.getFullName();
        // An assembly's or a project's full name is its file's path; a fixture's arguments may hold slashes too
        i suite = new i("Assembly".equals(testSuite.getType()) || "Project".equals(testSuite.getType())
                ? fullName.substring(Math.max(fullName.lastIndexOf('/'), fullName.lastIndexOf('\\')) + 1) : fullName);
        if ("TestFixture".equals(testSuite.getType()) || !testSuite.getTestCases().isEmpty()) {
            addCases(testSuite, suite, path);
        } else {
            testSuite.getChildren().forEach(child -> add(child, suite, path));
        }
        if (!suite.a().isEmpty() || !suite.b().isEmpty()) {
            parent.a(suite);
        }
    }

    private void addCases(NUnitTestSuite testSuite, i suite, Path path) {
        for (NUnitTestCase testCase : testSuite.getTestCases()) {
            ar failure = testCase.getFailure();
            m result = ReportLoaderSupport.testCase(testCase.getName(),
                    ReportLoaderSupport.status(testCase.getResult(), List.of("Passed", "Success", "Warning"),
                            List.of("Failed", "Failure", "Error")),
                    ReportLoaderSupport.lines(failure == null ? null : failure.getMessage(),
                            failure == null ? null : failure.getStackTrace(),
                            testCase.getReason() == null ? null : testCase.getReason().getMessage(), testCase.getOutput()),
                    testCase.getStartTime(), (long) (testCase.getDuration() * 1000));
            for (aq attachment : testCase.getAttachments()) {
                result.getAttachments().add(ReportLoaderSupport.attachment(path.resolveSibling(attachment.getFilePath()), null));
            }
            suite.a(result);
        }
        testSuite.getChildren().forEach(child -> addCases(child, suite, path));
    }
}
