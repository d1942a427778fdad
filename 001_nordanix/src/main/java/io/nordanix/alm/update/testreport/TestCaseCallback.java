package io.nordanix.alm.update.testreport;

import io.nordanix.alm.TestCase;

/**
 * Called once per test case: a converter while the report tree is built, the reporter that
 * writes it to ALM while it is processed.
 */
public interface TestCaseCallback {

    void accept(TestCase testCase, TestReportUploadParameters parameters, String runId);
}
