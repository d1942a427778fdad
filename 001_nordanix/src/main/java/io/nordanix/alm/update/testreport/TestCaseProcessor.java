/*
 * Readies one test case for upload: a missing start is taken from its steps, the status is
 * resolved through StatusResolver, the reporter callback sees the case, and only then is the next
 * upload number assigned.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.StepResult;
import io.nordanix.alm.TestCase;

import java.util.Date;
import java.util.List;

class TestCaseProcessor implements TestCaseHandler {

    private final TestCaseCallback reporter;

    private TestCaseProcessor(TestCaseCallback reporter) {
        this.reporter = reporter;
    }

    @Override
    public void handle(TestCase testCase, UploadContext context) {
        List<StepResult> runs = testCase.getResults();

        // An existing start is kept; otherwise the first step with a non-null start supplies it,
        // so steps starting null, T2, T1 give T2.
        if (testCase.getStart() == null) {
            for (StepResult run : runs) {
                Date start = run.getStart();
                if (start != null) {
                    testCase.setStart(start);
                    break;
                }
            }
        }

        testCase.setStatus(StatusResolver.resolveStatus(testCase.getStatus(), runs));

        // The reporter sees the case before its number in the upload is set on it.
        reporter.accept(testCase, context.getParameters(), context.getRunId());

        testCase.setNumber(context.nextNumber());
    }

    TestCaseProcessor(TestCaseCallback reporter, AccessMarker marker) {
        this(reporter);
    }
}
