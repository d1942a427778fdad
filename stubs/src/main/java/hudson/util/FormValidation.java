package hudson.util;

/**
 * Stands in for the Jenkins API class {@code hudson.util.FormValidation}: the outcome of a form
 * field check.
 */
public final class FormValidation {

    /**
     * How the check ended.
     */
    public enum Kind {
        OK,
        ERROR
    }

    private final Kind kind;
    private final String message;

    private FormValidation(final Kind kind, final String message) {
        this.kind = kind;
        this.message = message;
    }

    public static FormValidation ok() {
        return new FormValidation(Kind.OK, null);
    }

    public static FormValidation error(final String message) {
        return new FormValidation(Kind.ERROR, message);
    }

    public Kind getKind() {
        return kind;
    }

    public String getMessage() {
        return message;
    }
}
