package io.nordanix.alm.jenkins.testresults;

import hudson.EnvVars;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.jenkins.admin.GlobalConfig;
import io.nordanix.commons.http.ProxySettings;

/**
 * Functional interface, so a lambda can stand in for the enum implementation wherever a factory is
 * passed.
 */
@FunctionalInterface
public interface AlmConnectionParametersFactory {

    /**
     * Creates connection parameters to work with ALM
     *
     * @param globalConfig   global system configuration with connection details
     * @param publisher      results publisher
     * @param proxySettings  proxy settings
     * @param environment    build environment variables
     *
     * @return  ALM connection parameters
     */
    AlmConnectionParameters create(final GlobalConfig globalConfig, final TestResultsPublisher publisher,
                                   final ProxySettings proxySettings, final EnvVars environment);
}
