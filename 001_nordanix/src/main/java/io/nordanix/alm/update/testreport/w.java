package io.nordanix.alm.update.testreport;

/**
 * The context of one upload, handed to the loaders and builders.
 */
public class w {

    private final TestReportUploadParameters parameters;
    private final String runId;
    private long handled;

    public w(TestReportUploadParameters parameters, String runId) {
        this.parameters = parameters;
        this.runId = runId;
    }

    /** The upload's parameters. */
    public TestReportUploadParameters a_9() {
        return parameters;
    }

    /** The build's run id. */
    public String a_5() {
        return runId;
    }

    /** The number of the next case handled in this upload, counting from 1. */
    public long a_11() {
        return ++handled;
    }
}
