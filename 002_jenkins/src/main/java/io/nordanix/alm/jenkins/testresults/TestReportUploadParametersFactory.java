package io.nordanix.alm.jenkins.testresults;

import hudson.EnvVars;

import io.nordanix.alm.update.testreport.TestReportUploadParameters;

/**
 * Creates TestReportUploadParameters object for the testing report upload
 */
public interface TestReportUploadParametersFactory {

    /**
     * Builds and returns parameters for the report upload
     *
     * @param uploadConfiguration  fields from the UI
     * @param environment          build environment variables
     *
     * @return TestReportUploadParameters object
     */
    TestReportUploadParameters create(TestResultsUploadConfiguration uploadConfiguration, EnvVars environment);
}
