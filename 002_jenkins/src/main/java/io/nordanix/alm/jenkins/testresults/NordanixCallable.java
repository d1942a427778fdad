/*
 * Carries all inputs of one test-report upload to the machine that holds the workspace, since a
 * MasterToSlaveCallable is serialized and run there. When called, it gets a client from its
 * factory and passes it the licence, the connection and upload parameters, a
 * ReportFilesProviderImpl over the result pattern and workspace, the run id, the listener's log
 * and the debug flag.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.FilePath;
import hudson.model.TaskListener;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.LicenseKeyOrContent;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;

import jenkins.security.MasterToSlaveCallable;

/**
 * One upload, run on the machine that holds the workspace: finds the report files and hands them
 * to the core library.
 */
public class NordanixCallable extends MasterToSlaveCallable<Void, Exception> {

    private static final long serialVersionUID = 1L;

    private final LicenseKeyOrContent licenseContent;
    private final AlmConnectionParameters almConnectionParameters;
    private final TestReportUploadParameters uploadParameters;
    private final String resultPattern;
    private final TaskListener listener;
    private final String runId;
    private final FilePath workspace;
    private final boolean debugLogEnabled;
    /**
     * Not final and not set in the constructor, so code in this package can swap the client source
     * through setNordanixAlmFactory; otherwise the singleton factory is used.
     */
    private NordanixAlmFactory nordanixAlmFactory = NordanixAlmFactoryImpl.THE_INSTANCE;

    NordanixCallable(final LicenseKeyOrContent licenseContent, final AlmConnectionParameters almConnectionParameters,
            final TestReportUploadParameters uploadParameters, final String resultPattern, final TaskListener listener,
            final String runId, final FilePath workspace, final boolean debugLogEnabled) {
        this.licenseContent = licenseContent;
        this.almConnectionParameters = almConnectionParameters;
        this.uploadParameters = uploadParameters;
        this.resultPattern = resultPattern;
        this.listener = listener;
        this.runId = runId;
        this.workspace = workspace;
        this.debugLogEnabled = debugLogEnabled;
    }

    /**
     * Takes effect only if called before call(), because call() reads the factory each time it
     * runs.
     */
    void setNordanixAlmFactory(final NordanixAlmFactory nordanixAlmFactory) {
        this.nordanixAlmFactory = nordanixAlmFactory;
    }

    @Override
    public Void call() throws Exception {
        // Each call creates a fresh client, and any exception from the upload propagates out of
        // call() unchanged.
        nordanixAlmFactory.create().upload(licenseContent, almConnectionParameters, uploadParameters,
                new ReportFilesProviderImpl(resultPattern, workspace), runId, listener.getLogger(), debugLogEnabled);
        // The Void result is always null, so success or failure is known only by whether an
        // exception was thrown.
        return null;
    }
}
