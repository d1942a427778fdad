package io.nordanix.alm;

import java.util.ArrayList;
import java.util.List;

/**
 * A suite: named, holding test cases and child suites. Whatever becomes one ALM test is a suite.
 */
public class TestSuite implements TestCaseContainer, SuiteContainer {

    private final String name;
    private final List<TestCase> testCases = new ArrayList<>();
    private final List<TestSuite> suites = new ArrayList<>();

    public TestSuite(String name) {
        this.name = name;
    }

    /** The suite's name. */
    public String getName() {
        return name;
    }

    @Override
    public List<TestCase> getTestCases() {
        return testCases;
    }

    @Override
    public void addTestCase(TestCase testCase) {
        testCases.add(testCase);
    }

    @Override
    public List<TestSuite> getSuites() {
        return suites;
    }

    @Override
    public void addSuite(TestSuite suite) {
        suites.add(suite);
    }
}
