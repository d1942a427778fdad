package io.nordanix.alm.rest.dto;

/**
 * The statuses of ALM runs and run steps.
 */
public enum Status {
    PASSED("Passed"),
    FAILED("Failed"),
    NO_RUN("No Run"),
    NOT_COMPLETED("Not Completed"),
    BLOCKED("Blocked"),
    N_A("N/A");

    private final String value;

    Status(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The status with the given ALM value, or null for none.
     */
    public static Status getStatus(String value) {
        for (Status status : values()) {
            if (status.value.equalsIgnoreCase(value)) {
                return status;
            }
        }
        return null;
    }
}
