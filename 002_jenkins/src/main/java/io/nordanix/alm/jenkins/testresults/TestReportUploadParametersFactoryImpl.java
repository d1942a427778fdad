/*
 * Builds the upload parameters for a test report from the job's upload configuration. Build
 * variables are expanded in the test plan path, test lab path and test set name, and the six
 * custom field strings are parsed through NordanixUtils with the same environment. Report format,
 * upload mode and the grouping flag are copied as is. Defect settings come from the injected
 * DefectParametersFactory, which returns null when the configuration has no defect handling
 * section.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.EnvVars;

import io.nordanix.alm.jenkins.util.NordanixUtils;
import io.nordanix.alm.rest.dto.TestLabPath;
import io.nordanix.alm.rest.dto.TestPlanPath;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;

/**
 * Creates {@link TestReportUploadParameters} object for the testing report upload
 *
 */
public class TestReportUploadParametersFactoryImpl implements TestReportUploadParametersFactory{

    /**
     * Injectable through the package-private constructor; the public no-argument constructor uses
     * the enum singleton.
     */
    private final DefectParametersFactory defectParametersFactory;

    /**
     * Constructor
     */
    public TestReportUploadParametersFactoryImpl() {
        this(DefectParametersFactoryImpl.THE_INSTANCE);
    }

    TestReportUploadParametersFactoryImpl(final DefectParametersFactory defectParametersFactory) {
        this.defectParametersFactory = defectParametersFactory;
    }

    /**
     * Builds and returns parameters for the report upload
     *
     * @param uploadConfiguration  fields from the UI
     * @param environment          build environment variables
     *
     * @return TestReportUploadParameters object
     */
    @Override
    public TestReportUploadParameters create(final TestResultsUploadConfiguration uploadConfiguration,
                                                    final EnvVars environment) {

        // The five builder arguments are the required values, and everything set afterwards is
        // optional. A null upload configuration fails here with a NullPointerException.
        return TestReportUploadParameters
                .builder(
                        new TestPlanPath(environment.expand(uploadConfiguration.getTestPlanPath())),
                        new TestLabPath(environment.expand(uploadConfiguration.getTestLabPath())),
                        environment.expand(uploadConfiguration.getTestSetName()),
                        uploadConfiguration.getReportFormat(),
                        uploadConfiguration.getUploadMode()
                )
                .setDefectParameters(
                        defectParametersFactory.create(uploadConfiguration.getDefectHandlingConfiguration(), environment)
                )
                .setDisableGrouping(uploadConfiguration.isDisableGrouping())
                .setTestFields(NordanixUtils.getCustomFields(uploadConfiguration.getTestFields(), environment))
                .setTestSetFields(NordanixUtils.getCustomFields(uploadConfiguration.getTestSetFields(), environment))
                .setRunFields(NordanixUtils.getCustomFields(uploadConfiguration.getRunFields(), environment))
                .setTestInstanceFields(NordanixUtils.getCustomFields(uploadConfiguration.getTestInstanceFields(), environment))
                .setDesignStepFields(NordanixUtils.getCustomFields(uploadConfiguration.getDesignStepFields(), environment))
                .setRunStepFields(NordanixUtils.getCustomFields(uploadConfiguration.getRunStepFields(), environment))
                .build();
    }
}
