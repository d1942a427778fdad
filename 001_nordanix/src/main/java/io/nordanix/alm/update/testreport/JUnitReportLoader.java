package io.nordanix.alm.update.testreport;

import io.nordanix.alm.i;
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
    public ReportGroup load(Path path, w testReportFilter) {
        Object root = ReportLoaderSupport.readXml(path, JUnitTestSuites.class, JUnitTestSuite.class);
        List<JUnitTestSuite> suites = root instanceof JUnitTestSuites
                ? ((JUnitTestSuites) root).getTestSuites() : List.of((JUnitTestSuite) root);
        ReportGroup group = new ReportGroup();
        if (suites != null) {
            for (JUnitTestSuite testSuite : suites) {
                i suite = new i(testSuite.getName());
                for (JUnitTestCase testCase : testSuite.getTestCases()) {
                    ac problem = testCase.getFailure() != null ? testCase.getFailure() : testCase.getError();
                    Status status = Status.PASSED;
                    String message = null;
                    if (problem != null) {
                        status = Status.FAILED;
                        message = StringUtils.defaultIfEmpty(problem.getMessage(), problem.getDetails());
                    } else if (testCase.getSkipped() != null) {
                        status = Status.NO_RUN;
                        message = testCase.getSkipped().getMessage();
                    }
                    suite.a(ReportLoaderSupport.testCase(testCase.getMethodName(), status, message, null,
                            (long) (testCase.getTime() * 1000)));
                }
                group.a(suite);
            }
        }
        return group;
    }
}
