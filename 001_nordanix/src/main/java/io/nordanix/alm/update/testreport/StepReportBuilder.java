package io.nordanix.alm.update.testreport;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class StepReportBuilder {

    private final List<Screenshot> screenshots = new ArrayList<>();

    private final StringBuilder report = new StringBuilder();
    private final StringBuilder summary = new StringBuilder();

    private int countThreeFour;
    private int countZero;
    private int countOneTwo;
    private int visits;

    private static final String[] STRINGS;

    // Text fragments are stored encoded and decoded once when the class is loaded.
    static {
        String[] decoded = new String[10];
        int count = decodeInto("ZF\u0007'#j]nm\u0010\u0002\u0016\u0012", 2, decoded, 0);
        decodeInto("$3gZbp\u0004\u0002MF\u00071'mUrq\u0012\u0003WK\u0004\u0002ZF\u0007$-mIwf\u0013\u000524vVu", 7, decoded, count);
        STRINGS = decoded;
    }

    private StepReportBuilder() {
    }

    StepReportBuilder(AccessMarker access) {
        this();
    }

    // Each chunk in the blob is preceded by its length; the first chunk's length is passed in.
    private static int decodeInto(String blob, int firstLength, String[] target, int count) {
        int length = firstLength;
        int pos = -1;
        while (true) {
            pos++;
            target[count++] = decode(blob.substring(pos, pos + length));
            pos += length;
            if (pos >= blob.length()) {
                return count;
            }
            length = blob.charAt(pos);
        }
    }

    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ keyAt(i % 7));
        }
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index) {
            case 0:
                return 119;
            case 1:
                return 102;
            case 2:
                return 36;
            case 3:
                return 25;
            case 4:
                return 39;
            case 5:
                return 35;
            default:
                return 87;
        }
    }

    /*
     * Adds a formatted step line into combined report and update counters.
     */
    public void appendStep(TestStep step, int level) {
        this.visits++;
        if (level > 0) {
            this.report.append("\n");
            this.summary.append("\n");
            indent(this.report, level);
            indent(this.summary, level);
            this.report.append(STRINGS[0]);
            this.summary.append(STRINGS[7]);
        }

        String result = step.getResult();

        countKind(result);
        this.report.append(step.getDescription() + STRINGS[6] + result);
        this.summary.append(step.getDescription());

        String exceptionLine = formatException(step.getException(), level);
        if (!exceptionLine.isEmpty()) {
            this.report.append("\n").append(exceptionLine).append("\n");
        }

        if (step.getScreenshots() != null && !step.getScreenshots().isEmpty()) {
            screenshots.addAll(step.getScreenshots());
        }

        if (step.getChildren() != null && !step.getChildren().isEmpty()) {
            for (TestStep child : step.getChildren()) {
                appendStep(child, level + 1);
            }
        }
    }

    private void countKind(String result) {
        if (StringUtils.isEmpty(result)) {
            return;
        }

        if (result.equals(STRINGS[3])) {
            this.countZero++;
        } else if (result.equals(STRINGS[5]) || result.equals(STRINGS[9])) {
            this.countOneTwo++;
        } else if (result.equals(STRINGS[8]) || result.equals(STRINGS[1])) {
            this.countThreeFour++;
        }
    }

    private String formatException(TestFailureCause exception, int level) {
        if (exception == null) {
            return "";
        }

        StringBuilder stackTraceContent = new StringBuilder();

        indent(stackTraceContent, level);
        stackTraceContent.append(exception.getErrorType() + STRINGS[4] + exception.getMessage());
        if (exception.getStackTraces() != null && !exception.getStackTraces().isEmpty()) {
            exception.getStackTraces().forEach(stackTrace -> {
                stackTraceContent.append("\n");
                indent(stackTraceContent, level);
                stackTraceContent.append(STRINGS[2]).append(" ")
                        .append(stackTrace.getDeclaringClass())
                        .append(".")
                        .append(stackTrace.getMethodName())
                        .append("(")
                        .append(stackTrace.getFileName())
                        .append(":")
                        .append(stackTrace.getLineNumber())
                        .append(")");
            });
        }

        return stackTraceContent.toString();
    }

    private void indent(StringBuilder builder, int level) {
        for (int i = 0; i < level * 2; i++) {
            builder.append(" ");
        }
    }

    static StringBuilder getReport(StepReportBuilder builder) {
        return builder.report;
    }

    static int getCountOneTwo(StepReportBuilder builder) {
        return builder.countOneTwo;
    }

    static int getCountThreeFour(StepReportBuilder builder) {
        return builder.countThreeFour;
    }

    static int getVisits(StepReportBuilder builder) {
        return builder.visits;
    }

    static int getCountZero(StepReportBuilder builder) {
        return builder.countZero;
    }

    static StringBuilder getSummary(StepReportBuilder builder) {
        return builder.summary;
    }

    static List<Screenshot> getScreenshots(StepReportBuilder builder) {
        return builder.screenshots;
    }
}
