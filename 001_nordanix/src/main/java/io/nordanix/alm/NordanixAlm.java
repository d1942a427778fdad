package io.nordanix.alm;

import io.nordanix.alm.update.testreport.AlmUploader;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;

import java.io.PrintStream;

/**
 * The entry that the Jenkins step calls: checks the licence, then uploads the reports to ALM.
 */
public class NordanixAlm {

    public static NordanixAlm get() {
        return new NordanixAlm();
    }

    /**
     * Checks the licence and, only when the licence server accepts it, uploads the reports.
     *
     * @throws IllegalStateException where the licence check fails, with the reason
     */
    public void upload(LicenseKeyOrContent licence, AlmConnectionParameters connection, TestReportUploadParameters parameters,
            ReportFilesProvider reportFiles, String runId, PrintStream log, boolean debug) {
        log.println("Checking the licence for the upload to ALM " + connection.getUrl() + ", domain " + connection.getDomain()
                + ", project " + connection.getProject());
        LicenceCheck.check(licence);
        uploadReports(connection, parameters, reportFiles, runId, log, debug);
    }

    /**
     * Uploads the report files to ALM: the test plan, the test lab or both, as the parameters say.
     * Only {@link #upload} calls it after the licence check; tests begin here.
     *
     * @param debug whether the log also shows the requests made
     */
    public void uploadReports(AlmConnectionParameters connection, TestReportUploadParameters parameters, ReportFilesProvider reportFiles,
            String runId, PrintStream log, boolean debug) {
        log.println("Uploading to ALM " + connection.getUrl() + ", domain " + connection.getDomain() + ", project " + connection.getProject()
                + " as " + connection.getUserName());
        AlmUploader.upload(connection, parameters, reportFiles.getReportFiles(), runId, log, debug ? log : null);
    }
}
