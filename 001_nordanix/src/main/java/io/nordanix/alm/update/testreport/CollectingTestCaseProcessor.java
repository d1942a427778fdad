/*
 * Runs the normal per-case processing, then keeps each handled case in an ArrayList in handling
 * order; getTestCases returns that same list, not a copy.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.TestCase;

import java.util.ArrayList;
import java.util.List;

class CollectingTestCaseProcessor extends TestCaseProcessor {

    private final List<TestCase> testCases = new ArrayList<>();

    private CollectingTestCaseProcessor(TestCaseCallback reporter) {
        super(reporter, null);
    }

    @Override
    public void handle(TestCase testCase, UploadContext context) {
        super.handle(testCase, context);
        // If the base handling throws, the case is never recorded.
        testCases.add(testCase);
    }

    public List<TestCase> getTestCases() {
        return testCases;
    }

    CollectingTestCaseProcessor(TestCaseCallback reporter, AccessMarker marker) {
        this(reporter);
    }
}
