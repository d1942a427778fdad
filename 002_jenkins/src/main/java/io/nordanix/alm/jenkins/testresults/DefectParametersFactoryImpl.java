/*
 * Turns the job's defect handling configuration into DefectParameters. Create and resolve policies
 * are copied unchanged, and build variables are expanded in the status and severity values. The
 * three custom field strings are handed with the environment to NordanixUtils.getCustomFields.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.EnvVars;

import io.nordanix.alm.jenkins.util.NordanixUtils;
import io.nordanix.alm.update.testreport.DefectParameters;

/**
 * Creates parameters object to handle defects
 *
 */
public enum DefectParametersFactoryImpl implements DefectParametersFactory {

    THE_INSTANCE;

    @Override
    public DefectParameters create(final DefectHandlingConfiguration configuration, final EnvVars environment) {
        // A missing configuration yields null rather than empty parameters;
        // TestReportUploadParametersFactoryImpl passes that null straight to setDefectParameters.
        if (configuration == null) {
            return null;
        }

        DefectParameters parameters = new DefectParameters(configuration.getCreatePolicy(), configuration.getResolvePolicy());
        parameters.setCreateStatus(environment.expand(configuration.getCreateStatus()));
        parameters.setSeverity(environment.expand(configuration.getSeverity()));
        parameters.setReopenStatus(environment.expand(configuration.getReopenStatus()));
        parameters.setResolveStatus(environment.expand(configuration.getResolveStatus()));

        // Each field string uses the "name1=value1\nname2=value2" format, and its parsing is left
        // to getCustomFields.
        parameters.setCreateFields(NordanixUtils.getCustomFields(configuration.getCreateFields(), environment));
        parameters.setReopenFields(NordanixUtils.getCustomFields(configuration.getReopenFields(), environment));
        parameters.setResolveFields(NordanixUtils.getCustomFields(configuration.getResolveFields(), environment));

        return parameters;
    }

}
