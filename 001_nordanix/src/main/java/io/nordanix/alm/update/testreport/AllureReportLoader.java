package io.nordanix.alm.update.testreport;

import com.google.gson.Gson;

import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;

/**
 * Reads an Allure result JSON: the test is a suite (inside a parent suite named by its "suite"
 * label) and each of its steps a case, with the attachments of the steps beneath it, or the test
 * itself its only case where it has no steps and its last where it failed outside them; attachments
 * lie beside the JSON. Other files of the results folder (containers, attachments) hold no test.
 */
final class AllureReportLoader implements ReportGroupLoader {

    @Override
    public ReportGroup load(Path path, UploadContext context) {
        if (!path.getFileName().toString().endsWith("-result.json")) {
            return new ReportGroup();
        }
        Item test = ReportLoaderSupport.readJson(path, new Gson(), Item.class);
        TestSuite suite = new TestSuite(test.name);
        for (Item step : test.steps.isEmpty() ? List.of(test) : test.steps) {
            TestCase testCase = testCase(step, path);
            step.steps.forEach(subStep -> attachAll(subStep, testCase, path));
            suite.addTestCase(testCase);
        }
        if (!test.steps.isEmpty()) {
            TestCase own = testCase(test, path);
            if (!ReportLoaderSupport.addIfFailedOutsideItsSteps(own, suite)) {
                suite.getTestCases().get(suite.getTestCases().size() - 1).getAttachments().addAll(own.getAttachments());
            }
        }
        return ReportLoaderSupport.group(test.labels.stream().filter(label -> "suite".equals(label.name))
                .map(label -> label.value).findFirst().orElse(null), suite);
    }

    private TestCase testCase(Item item, Path path) {
        TestCase testCase = ReportLoaderSupport.testCase(item.name,
                ReportLoaderSupport.status(item.status, List.of("passed"), List.of("failed", "broken")),
                item.statusDetails == null ? null : ReportLoaderSupport.lines(item.statusDetails.message, item.statusDetails.trace),
                new Date(item.start), item.stop - item.start);
        attach(item, testCase, path);
        return testCase;
    }

    private void attach(Item item, TestCase testCase, Path path) {
        item.attachments.forEach(attachment -> testCase.getAttachments()
                .add(ReportLoaderSupport.attachment(path.resolveSibling(attachment.source), attachment.type)));
    }

    /** Attaches the files of a sub-step and of the steps beneath it to the case of its step. */
    private void attachAll(Item subStep, TestCase testCase, Path path) {
        attach(subStep, testCase, path);
        subStep.steps.forEach(deeper -> attachAll(deeper, testCase, path));
    }

    /** A test or a step. */
    private static final class Item {
        private String name;
        private String status;
        private Details statusDetails;
        private long start;
        private long stop;
        private List<Item> steps = List.of();
        private List<Attachment> attachments = List.of();
        private List<Label> labels = List.of();
    }

    /** Why a test or step failed. */
    private static final class Details {
        private String message;
        private String trace;
    }

    /** A file beside the result, by its name. */
    private static final class Attachment {
        private String source;
        private String type;
    }

    /** A label of the test. */
    private static final class Label {
        private String name;
        private String value;
    }
}
