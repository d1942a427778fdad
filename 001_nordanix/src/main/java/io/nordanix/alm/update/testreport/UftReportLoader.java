package io.nordanix.alm.update.testreport;

import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads a UFT XML report: each top node is a parent suite; beneath it, each node holding step
 * nodes (any node but a test run, iteration, action or context: steps, checkpoints, reported
 * events) is a suite whose cases are those steps and the steps nested in them. A start time
 * without an offset, as UFT writes it, is local time.
 */
final class UftReportLoader implements ReportGroupLoader {

    @Override
    public ReportGroup load(Path path, UploadContext context) {
        TestResults results = (TestResults) ReportLoaderSupport.readXml(path, TestResults.class);
        ReportGroup group = new ReportGroup();
        try {
            for (ReportNode node : results.getReportNode()) {
                TestSuite parent = new TestSuite(node.getData().getName());
                addSuites(node, parent, path);
                group.addSuite(parent);
            }
        } catch (DateTimeParseException e) {
            throw ReportLoaderSupport.unreadable(path, e);
        }
        return group;
    }

    private void addSuites(ReportNode node, TestSuite parent, Path path) {
        TestSuite suite = null;
        for (ReportNode child : node.getReportNodes()) {
            if (!isStep(child)) {
                addSuites(child, parent, path);
            } else {
                if (suite == null) {
                    suite = new TestSuite(node.getData().getName());
                    parent.addSuite(suite);
                }
                addSteps(child, suite, path);
            }
        }
    }

    private void addSteps(ReportNode node, TestSuite suite, Path path) {
        ReportData data = node.getData();
        TestCase step = ReportLoaderSupport.testCase(data.getName(),
                ReportLoaderSupport.status(data.getResult(), List.of("Passed", "Done", "Information", "Warning"),
                        List.of("Failed", "Error")),
                StringUtils.defaultIfBlank(data.getErrorText(), data.getDescription()),
                StringUtils.isBlank(data.getStartTime()) ? null : Date.from(Instant.from(DateTimeFormatter.ISO_DATE_TIME
                        .withZone(ZoneId.systemDefault()).parse(data.getStartTime().trim().replace(' ', 'T')))),
                (long) (data.getDuration() * 1000));
        if (data.getCustomImageData() != null && data.getCustomImageData().getStepCustomImagePath() != null) {
            step.getAttachments().add(ReportLoaderSupport.attachment(
                    path.resolveSibling(data.getCustomImageData().getStepCustomImagePath()), null));
        }
        suite.addTestCase(step);
        node.getReportNodes().stream().filter(this::isStep).forEach(child -> addSteps(child, suite, path));
    }

    private boolean isStep(ReportNode node) {
        return !StringUtils.equalsAnyIgnoreCase(node.getType(), "testrun", "iteration", "action", "context");
    }
}
