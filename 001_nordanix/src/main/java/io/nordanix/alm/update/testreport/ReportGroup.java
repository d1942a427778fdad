/*
 * Mutable holder for a report's top-level suites and for the test cases that sit outside any
 * suite; ReportGroupLoader returns one and ReportBuilder turns it into a ReportTree. Both lists
 * are created once, never replaced, and handed out directly, so changes made through the getters
 * change the group.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.SuiteContainer;
import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestCaseContainer;
import io.nordanix.alm.TestSuite;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ReportGroup implements SuiteContainer, TestCaseContainer {

    private final List<TestSuite> suites = new ArrayList<>();
    private final List<TestCase> testCases = new ArrayList<>();

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(suites) && CollectionUtils.isEmpty(testCases);
    }

    /**
     * Appends the other group's suites and cases after this group's own; duplicates are kept, and
     * the objects are shared rather than copied.
     */
    public void merge(ReportGroup group) {

        List<TestSuite> groupSuites = group.getSuites();

        if (groupSuites != null) {
            suites.addAll(groupSuites);
        }

        List<TestCase> groupCases = group.getTestCases();

        if (groupCases != null) {
            testCases.addAll(groupCases);
        }
    }

    @Override
    public List<TestSuite> getSuites() {
        return suites;
    }

    @Override
    public List<TestCase> getTestCases() {
        return testCases;
    }

    @Override
    public void addSuite(TestSuite suite) {
        suites.add(suite);
    }

    public void addSuites(List<TestSuite> newSuites) {
        suites.addAll(newSuites);
    }

    @Override
    public void addTestCase(TestCase testCase) {
        testCases.add(testCase);
    }

    public void addTestCases(List<TestCase> newTestCases) {
        testCases.addAll(newTestCases);
    }
}
