package io.nordanix.alm.update.testreport;

import io.nordanix.alm.ReportTree;

public interface ReportBuilder {
    /**
     * Builds the report tree from the group, handing each test case to the converter, in the given upload context.
     */
    ReportTree build(ReportGroup group, TestCaseCallback converter, UploadContext context);
}
