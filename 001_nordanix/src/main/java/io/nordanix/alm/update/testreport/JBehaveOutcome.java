package io.nordanix.alm.update.testreport;

/**
 * The outcome of a JBehave step.
 */
public enum JBehaveOutcome {
    SUCCESSFUL("successful"),
    FAILED("failed"),
    PENDING("pending"),
    NOT_PERFORMED("notPerformed"),
    IGNORABLE("ignorable"),
    COMMENT("comment");

    private final String value;

    JBehaveOutcome(String value) {
        this.value = value;
    }

    /** The outcome of the given JBehave text, or null for an unknown one. */
    public static JBehaveOutcome fromString(String value) {
        for (JBehaveOutcome outcome : values()) {
            if (outcome.value.equalsIgnoreCase(value)) {
                return outcome;
            }
        }
        return null;
    }
}
