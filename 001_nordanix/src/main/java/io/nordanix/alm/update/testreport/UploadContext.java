package io.nordanix.alm.update.testreport;

/**
 * The context of one upload, handed to the loaders and builders.
 */
public class UploadContext {

    private final TestReportUploadParameters parameters;
    private final String runId;
    private long handled;

    public UploadContext(TestReportUploadParameters parameters, String runId) {
        this.parameters = parameters;
        this.runId = runId;
    }

    /** The upload's parameters. */
    public TestReportUploadParameters getParameters() {
        return parameters;
    }

    /** The build's run id. */
    public String getRunId() {
        return runId;
    }

    /** The number of the next case handled in this upload, counting from 1. */
    public long nextNumber() {
        return ++handled;
    }
}
