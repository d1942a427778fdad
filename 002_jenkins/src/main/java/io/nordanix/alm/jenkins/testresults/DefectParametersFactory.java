package io.nordanix.alm.jenkins.testresults;

import hudson.EnvVars;

import io.nordanix.alm.update.testreport.DefectParameters;

public interface DefectParametersFactory {

    /**
     * Creates parameters object to handle defects
     *
     * @param configuration  UI configuration object
     * @param environment    build environment variables
     *
     * @return  defect parameters object
     */
    DefectParameters create(final DefectHandlingConfiguration configuration, final EnvVars environment);
}
