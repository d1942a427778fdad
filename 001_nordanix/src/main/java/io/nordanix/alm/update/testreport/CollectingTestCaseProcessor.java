package io.nordanix.alm.update.testreport;

import java.util.ArrayList;
import java.util.List;

class CollectingTestCaseProcessor extends TestCaseProcessor {

    private final List<io.nordanix.alm.m> testCases = new ArrayList<>();

    private CollectingTestCaseProcessor(y reporter) {
        // The marker is only used to pick the constructor, so null is acceptable here.
        super(reporter, null);
    }

    @Override
    public void handle(io.nordanix.alm.m testCase, w filter) {
        super.handle(testCase, filter);
        // Added only after super.handle returns, so a case whose processing throws is never
        // collected.
        testCases.add(testCase);
    }

    /**
     * Cases appear in the order they were handled.
     */
    public List<io.nordanix.alm.m> getTestCases() {
        return testCases;
    }

    CollectingTestCaseProcessor(y reporter, AccessMarker marker) {
        this(reporter);
    }
}
