package io.nordanix.alm;

import java.util.ArrayList;
import java.util.List;

/**
 * A suite: named, holding test cases and child suites. Whatever becomes one ALM test is a suite.
 */
public class i implements j, k {

    private final String name;
    private final List<m> testCases = new ArrayList<>();
    private final List<i> suites = new ArrayList<>();

    public i(String name) {
        this.name = name;
    }

    /** The suite's name. */
    public String a_4() {
        return name;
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
