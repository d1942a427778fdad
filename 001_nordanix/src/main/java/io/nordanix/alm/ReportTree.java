package io.nordanix.alm;

import io.nordanix.alm.rest.dto.TestPlanPath;

/**
 * The root of a built report tree: it stands for the test plan directory and holds its test cases
 * and its suites, which become sub-folders.
 */
public class ReportTree extends TestSuite {

    private final TestPlanPath testPlanDirectory;

    public ReportTree(TestPlanPath testPlanDirectory) {
        super(testPlanDirectory.getLastName());
        this.testPlanDirectory = testPlanDirectory;
    }

    /** The test plan directory. */
    public TestPlanPath getTestPlanDirectory() {
        return testPlanDirectory;
    }
}
