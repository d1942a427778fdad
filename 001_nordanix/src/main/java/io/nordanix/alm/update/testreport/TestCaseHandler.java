package io.nordanix.alm.update.testreport;

/**
 * Processes one test case in place. Implementations may modify the given test case.
 */
interface TestCaseHandler {
    void handle(io.nordanix.alm.m testCase, w filter);
}
