package io.nordanix.alm;

import io.nordanix.alm.rest.dto.TestPlanPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of a built report tree: it stands for the test plan directory and holds its test cases
 * and its suites, which become sub-folders.
 */
public class q implements j, k {

    private final TestPlanPath testPlanDirectory;
    private final List<m> testCases = new ArrayList<>();
    private final List<i> suites = new ArrayList<>();

    public q(TestPlanPath testPlanDirectory) {
        this.testPlanDirectory = testPlanDirectory;
    }

    /** The test plan directory. */
    public TestPlanPath a_3() {
        return testPlanDirectory;
    }

    @Override
    public List<m> a() {
        return testCases;
    }

    @Override
    public void a(m testCase) {
        testCases.add(testCase);
    }

    @Override
    public List<i> b() {
        return suites;
    }

    @Override
    public void a(i suite) {
        suites.add(suite);
    }
}
