/*
 * Default NordanixCallableFactory: a single enum constant that forwards every argument to the
 * NordanixCallable constructor.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.FilePath;
import hudson.model.TaskListener;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.LicenseKeyOrContent;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;

/**
 * Factory that creates NordanixCallable objects
 *
 */
public enum NordanixCallableFactoryImpl implements NordanixCallableFactory {

    THE_INSTANCE;

    private static final long serialVersionUID = -1562039708426837291L;

    @Override
    public NordanixCallable create(final LicenseKeyOrContent licenseContent,
                                          final AlmConnectionParameters almConnectionParameters,
                                          final TestReportUploadParameters uploadParameters,
                                          final String resultPattern, final String runId,
                                          final TaskListener listener, final FilePath workspace,
                                          final boolean debugLogEnabled) {
        // The constructor takes listener before runId, the reverse of the interface order, so the
        // two are swapped here. Keep this swap in step if either signature changes.
        return new NordanixCallable(licenseContent, almConnectionParameters, uploadParameters, resultPattern, listener,
                runId, workspace, debugLogEnabled);
    }
}
