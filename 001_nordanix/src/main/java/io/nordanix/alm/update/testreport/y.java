package io.nordanix.alm.update.testreport;

/**
 * Called once per test case: a converter while the report tree is built, the reporter that
 * writes it to ALM while it is processed.
 */
public interface y {

    void a(io.nordanix.alm.m testCase, TestReportUploadParameters parameters, String runId);
}
