/*
 * Turns one JUnit XML file into a group with a suite per testsuite and a case per testcase; cases
 * get no start time and a status taken from their failure, error or skipped child.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.TestSuite;
import io.nordanix.alm.rest.dto.Status;

import java.nio.file.Path;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads a JUnit XML report (testsuites, or a lone testsuite): a testsuite is a suite, a testcase
 * one of its cases.
 */
final class JUnitReportLoader implements ReportGroupLoader {

    @Override
    public ReportGroup load(Path path, UploadContext context) {
        // The root element may be testsuites or a single testsuite, so both classes are offered
        // and the returned object's type picks the branch.
        Object root = ReportLoaderSupport.readXml(path, JUnitTestSuites.class, JUnitTestSuite.class);
        List<JUnitTestSuite> suites = root instanceof JUnitTestSuites
                ? ((JUnitTestSuites) root).getTestSuites() : List.of((JUnitTestSuite) root);
        ReportGroup group = new ReportGroup();
        // A null suite list leaves the group empty.
        if (suites != null) {
            for (JUnitTestSuite testSuite : suites) {
                TestSuite suite = new TestSuite(testSuite.getName());
                for (JUnitTestCase testCase : testSuite.getTestCases()) {
                    // A failure wins over an error when both are present; either makes the case
                    // FAILED, and a skipped element counts only when neither is there.
                    JUnitFailure problem = testCase.getFailure() != null ? testCase.getFailure() : testCase.getError();
                    Status status = Status.PASSED;
                    String message = null;
                    if (problem != null) {
                        status = Status.FAILED;
                        // An empty or missing message falls back to the element's text, the stack
                        // trace.
                        message = StringUtils.defaultIfEmpty(problem.getMessage(), problem.getDetails());
                    } else if (testCase.getSkipped() != null) {
                        status = Status.NO_RUN;
                        message = testCase.getSkipped().getMessage();
                    }
                    // JUnit times are seconds; multiplying by 1000 and casting truncates to whole
                    // milliseconds, so 1.2345 gives 1234.
                    suite.addTestCase(ReportLoaderSupport.testCase(testCase.getMethodName(), status, message, null,
                            (long) (testCase.getTime() * 1000)));
                }
                group.addSuite(suite);
            }
        }
        return group;
    }
}
