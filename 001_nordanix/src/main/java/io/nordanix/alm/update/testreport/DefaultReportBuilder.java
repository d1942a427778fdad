package io.nordanix.alm.update.testreport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Turns a ReportGroup into a report tree rooted at the test plan directory. It is either nested or
 * flattened, depending on isDisableGrouping.
 */
public class DefaultReportBuilder implements ReportBuilder {

    private final p factory;

    public DefaultReportBuilder() {
        this(p.THE_INSTANCE);
    }

    DefaultReportBuilder(p factory) {
        // The factory is required, and every test case is built through it.
        this.factory = Objects.requireNonNull(factory);
    }

    @Override
    public io.nordanix.alm.q build(ReportGroup xmlTree, y converter, w filter) {
        final TestReportUploadParameters conf = filter.a_9();
        final io.nordanix.alm.q rootElement = new io.nordanix.alm.q(conf.getTestPlanDirectory());

        // An empty group still returns the root, with no children.
        if (xmlTree.isEmpty()) {
            return rootElement;
        }

        // Each case goes through the converter first and then gets the filter's value. This
        // matches TestCaseProcessor.
        Consumer<io.nordanix.alm.m> converterCaller = el -> {
            converter.a(el, conf, filter.a_5());
            el.a(filter.a_11());
        };

        if (filter.a_9().isDisableGrouping()) {
            addUngrouped(rootElement, xmlTree, converterCaller);
        } else {
            List<io.nordanix.alm.m> cases = xmlTree.a();

            if (CollectionUtils.isNotEmpty(cases)) {
                // Loose top-level cases are wrapped in a suite named after the last name of the
                // test plan directory. They become one test case.
                final io.nordanix.alm.i suite = new io.nordanix.alm.i(rootElement.a_3().getLastName());
                final io.nordanix.alm.m testCase = factory.a(suite, cases, converterCaller);
                rootElement.a().add(testCase);
            }

            // A null parent means the suites are attached directly to the root.
            addSuites(rootElement, null, xmlTree.b(), converterCaller);
        }

        return rootElement;
    }

    /**
     * Flattened mode. Every suite that has cases becomes one test case on the root, whatever its
     * depth.
     */
    private void addUngrouped(io.nordanix.alm.q rootElement, ReportGroup xmlTree, Consumer<io.nordanix.alm.m> converterCaller) {
        List<io.nordanix.alm.m> cases = xmlTree.a();

        if (CollectionUtils.isNotEmpty(cases)) {
            final io.nordanix.alm.i suite = new io.nordanix.alm.i(rootElement.a_3().getLastName());
            rootElement.a(factory.a(suite, cases, converterCaller));
        }

        List<io.nordanix.alm.i> suites = xmlTree.b();
        List<io.nordanix.alm.m> testCases = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(suites)) {
            suites.forEach(s -> collectCases(s, testCases, converterCaller));
        }

        // The loose-case entry added above comes before all suite entries.
        rootElement.a().addAll(testCases);
    }

    /**
     * Pre-order walk: a suite's own entry comes before its children's. Suite A containing B gives
     * [A, B].
     */
    private void collectCases(io.nordanix.alm.i suite, List<io.nordanix.alm.m> testCases, Consumer<io.nordanix.alm.m> converterCaller) {
        List<io.nordanix.alm.m> cases = suite.a();

        if (CollectionUtils.isNotEmpty(cases)) {
            testCases.add(factory.a(suite, cases, converterCaller));
        }

        List<io.nordanix.alm.i> suites = suite.b();

        if (CollectionUtils.isNotEmpty(suites)) {
            suites.forEach((i) -> collectCases(i, testCases, converterCaller));
        }
    }

    /**
     * Grouped mode mirrors the hierarchy. A suite with neither cases nor children adds nothing.
     */
    private void addSuites(io.nordanix.alm.q rootElement, io.nordanix.alm.i parentElement, List<io.nordanix.alm.i> suites, Consumer<io.nordanix.alm.m> converterCaller) {
        for (io.nordanix.alm.i suite : suites) {
            // the suite's own cases become one test case
            List<io.nordanix.alm.m> cases = suite.a();

            if (CollectionUtils.isNotEmpty(cases)) {
                final io.nordanix.alm.m testCase = factory.a(suite, cases, converterCaller);

                if (parentElement != null) {
                    parentElement.a(testCase);
                } else {
                    rootElement.a(testCase);
                }
            }

            List<io.nordanix.alm.i> children = suite.b();

            if (CollectionUtils.isNotEmpty(children)) {
                // The container is attached before recursion, so children land under newSuite.
                // Recursion depth equals nesting depth.
                final io.nordanix.alm.i newSuite = new io.nordanix.alm.i(suite.a_4());

                if (parentElement != null) {
                    parentElement.b().add(newSuite);
                } else {
                    rootElement.a(newSuite);
                }

                addSuites(rootElement, newSuite, children, converterCaller);
            }
        }
    }
}
