package io.nordanix.alm.rest.dto;

/**
 * ALM test subtypes: the subtype id of the test and the subtype id of its runs.
 */
public enum TestType {
    MANUAL("MANUAL", "hp.qc.run.MANUAL");

    private final String testId;
    private final String runId;

    TestType(String testId, String runId) {
        this.testId = testId;
        this.runId = runId;
    }

    public String getTestId() {
        return testId;
    }

    public String getRunId() {
        return runId;
    }

    public static TestType fromTestTypeId(String testId) {
        for (TestType type : values()) {
            if (type.testId.equals(testId)) {
                return type;
            }
        }
        return null;
    }
}
