package io.nordanix.alm;

import java.util.List;

/**
 * A container of test cases.
 */
public interface TestCaseContainer {

    List<TestCase> getTestCases();

    void addTestCase(TestCase testCase);
}
