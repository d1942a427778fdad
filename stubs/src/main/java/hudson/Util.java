package hudson;

/**
 * Stands in for the Jenkins API class {@code hudson.Util}: text helpers.
 */
public final class Util {

    private Util() {
    }

    /**
     * @return the trimmed text, null for null or blank text
     */
    public static String fixEmptyAndTrim(final String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return text.trim();
    }
}
