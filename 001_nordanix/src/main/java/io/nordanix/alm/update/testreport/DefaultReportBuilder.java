/*
 * Converts a ReportGroup into a ReportTree rooted at the configured test plan directory. Test
 * cases sitting directly in the group become one test case under a suite named after the
 * directory's last name. Each suite's own cases likewise become one test case built by
 * TestCaseFactory. The factory is handed a consumer that runs the converter on a case and then
 * takes the next number from the UploadContext, so numbering is shared across the whole upload.
 * With grouping disabled all suites are flattened into root-level cases; otherwise their nesting
 * is mirrored.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.ReportTree;
import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.collections4.CollectionUtils;

public class DefaultReportBuilder implements ReportBuilder {

    private final TestCaseFactory factory;

    public DefaultReportBuilder() {
        this(TestCaseFactory.THE_INSTANCE);
    }

    DefaultReportBuilder(TestCaseFactory factory) {
        // A null factory fails here with NullPointerException instead of on the first build.
        this.factory = Objects.requireNonNull(factory);
    }

    @Override
    public ReportTree build(ReportGroup group, TestCaseCallback converter, UploadContext context) {
        final TestReportUploadParameters conf = context.getParameters();
        final ReportTree rootElement = new ReportTree(conf.getTestPlanDirectory());

        // An empty group yields the bare root: the converter never runs and no numbers are taken
        // from the context.
        if (group.isEmpty()) {
            return rootElement;
        }

        // Each case goes through the converter first and then gets its number in the upload. This
        // matches TestCaseProcessor.
        Consumer<TestCase> converterCaller = el -> {
            converter.accept(el, conf, context.getRunId());
            el.setNumber(context.nextNumber());
        };

        if (context.getParameters().isDisableGrouping()) {
            addUngrouped(rootElement, group, converterCaller);
        } else {
            List<TestCase> cases = group.getTestCases();

            if (CollectionUtils.isNotEmpty(cases)) {
                final TestSuite suite = new TestSuite(rootElement.getTestPlanDirectory().getLastName());
                final TestCase testCase = factory.create(suite, cases, converterCaller);
                rootElement.getTestCases().add(testCase);
            }

            addSuites(rootElement, null, group.getSuites(), converterCaller);
        }

        return rootElement;
    }

    /**
     * Flattens the group: the group-level case comes first, then one case per suite that has its
     * own cases, walked depth first. For suites A(cases a1; child B(cases b1)) the root gets
     * [group case, case(A), case(B)] and no suites.
     */
    private void addUngrouped(ReportTree rootElement, ReportGroup group, Consumer<TestCase> converterCaller) {
        List<TestCase> cases = group.getTestCases();

        if (CollectionUtils.isNotEmpty(cases)) {
            final TestSuite suite = new TestSuite(rootElement.getTestPlanDirectory().getLastName());
            rootElement.addTestCase(factory.create(suite, cases, converterCaller));
        }

        List<TestSuite> suites = group.getSuites();
        List<TestCase> testCases = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(suites)) {
            suites.forEach(s -> collectCases(s, testCases, converterCaller));
        }

        rootElement.getTestCases().addAll(testCases);
    }

    private void collectCases(TestSuite suite, List<TestCase> testCases, Consumer<TestCase> converterCaller) {
        List<TestCase> cases = suite.getTestCases();

        if (CollectionUtils.isNotEmpty(cases)) {
            testCases.add(factory.create(suite, cases, converterCaller));
        }

        List<TestSuite> suites = suite.getSuites();

        if (CollectionUtils.isNotEmpty(suites)) {
            suites.forEach((i) -> collectCases(i, testCases, converterCaller));
        }
    }

    /**
     * Mirrors the nesting: a suite's merged case goes into the parent container, and only a suite
     * with children gets a new name-only TestSuite there to hold them. For A(cases a1; child
     * B(cases b1)) at the top, the root gets case(A) and a suite A, and that new A holds case(B).
     */
    private void addSuites(ReportTree rootElement, TestSuite parentElement, List<TestSuite> suites, Consumer<TestCase> converterCaller) {
        for (TestSuite suite : suites) {
            // the suite's own cases become one test case
            List<TestCase> cases = suite.getTestCases();

            if (CollectionUtils.isNotEmpty(cases)) {
                final TestCase testCase = factory.create(suite, cases, converterCaller);

                if (parentElement != null) {
                    parentElement.addTestCase(testCase);
                } else {
                    rootElement.addTestCase(testCase);
                }
            }

            List<TestSuite> children = suite.getSuites();

            if (CollectionUtils.isNotEmpty(children)) {
                final TestSuite newSuite = new TestSuite(suite.getName());

                if (parentElement != null) {
                    parentElement.getSuites().add(newSuite);
                } else {
                    rootElement.addSuite(newSuite);
                }

                addSuites(rootElement, newSuite, children, converterCaller);
            }
        }
    }
}
