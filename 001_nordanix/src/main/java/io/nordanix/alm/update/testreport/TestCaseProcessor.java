package io.nordanix.alm.update.testreport;

import java.util.Date;
import java.util.List;

class TestCaseProcessor implements TestCaseHandler {

    private final y reporter;

    private TestCaseProcessor(y reporter) {
        this.reporter = reporter;
    }

    @Override
    public void handle(io.nordanix.alm.m testCase, w filter) {
        List<io.nordanix.alm.r> runs = testCase.b_5();

        // Only a case without its own start date takes one. It comes from the first run with a
        // non-null start.
        if (testCase.a_8() == null) {
            for (io.nordanix.alm.r run : runs) {
                Date start = run.a_6();
                if (start != null) {
                    testCase.a(start);
                    break;
                }
            }
        }

        // An existing status is kept. Otherwise it is derived from the runs.
        testCase.a(StatusResolver.resolveStatus(testCase.a_5(), runs));

        // The reporter sees the case before the last value from the filter is set on it.
        reporter.a(testCase, filter.a_9(), filter.a_5());

        testCase.a(filter.a_11());
    }

    /**
     * Package-visible entry to the private constructor. The marker is ignored and may be null.
     */
    TestCaseProcessor(y reporter, AccessMarker marker) {
        this(reporter);
    }
}
