package hudson;

import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the Jenkins API class {@code hudson.EnvVars}: a build's variables, names
 * case-insensitive.
 */
public class EnvVars extends TreeMap<String, String> {

    private static final long serialVersionUID = 1L;

    private static final Pattern VARIABLE = Pattern.compile("\\$(\\w+|\\{([\\w.]+)\\})");

    public EnvVars() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Replaces {@code $VAR} and {@code ${VAR}} by the variable's value; unknown variables stay as
     * they are.
     *
     * @return the expanded text, null for null
     */
    public String expand(final String text) {
        if (text == null) {
            return null;
        }
        final Matcher matcher = VARIABLE.matcher(text);
        final StringBuilder result = new StringBuilder();
        while (matcher.find()) {
            final String value = get(matcher.group(2) != null ? matcher.group(2) : matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
