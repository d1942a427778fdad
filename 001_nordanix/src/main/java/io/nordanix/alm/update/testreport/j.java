package io.nordanix.alm.update.testreport;

/**
 * The outcome of a JBehave step.
 */
public enum j {
    SUCCESSFUL("successful"),
    FAILED("failed"),
    PENDING("pending"),
    NOT_PERFORMED("notPerformed"),
    IGNORABLE("ignorable"),
    COMMENT("comment");

    private final String value;

    j(String value) {
        this.value = value;
    }

    /** The outcome of the given JBehave text, or null for an unknown one. */
    public static j fromString(String value) {
        for (j outcome : values()) {
            if (outcome.value.equalsIgnoreCase(value)) {
                return outcome;
            }
        }
        return null;
    }
}
