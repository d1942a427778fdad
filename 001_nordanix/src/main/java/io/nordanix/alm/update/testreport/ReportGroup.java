package io.nordanix.alm.update.testreport;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Holds top-level suites and loose test cases read from reports. Both lists are final and never
 * null.
 */
public class ReportGroup implements io.nordanix.alm.k, io.nordanix.alm.j {

    private final List<io.nordanix.alm.i> suites = new ArrayList<>();
    private final List<io.nordanix.alm.m> testCases = new ArrayList<>();

    /**
     * True only when both the suites and the loose test cases are empty.
     */
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(suites) && CollectionUtils.isEmpty(testCases);
    }

    /**
     * Appends the other group's suites and cases to this one. The other group is left unchanged.
     */
    public void merge(ReportGroup group) {

        List<io.nordanix.alm.i> groupSuites = group.b();

        // Null lists from the other group are skipped rather than failing.
        if (groupSuites != null) {
            suites.addAll(groupSuites);
        }

        List<io.nordanix.alm.m> groupCases = group.a();

        if (groupCases != null) {
            testCases.addAll(groupCases);
        }
    }

    @Override
    public List<io.nordanix.alm.i> b() {
        return suites;
    }

    @Override
    public List<io.nordanix.alm.m> a() {
        return testCases;
    }

    @Override
    public void a(io.nordanix.alm.i suite) {
        suites.add(suite);
    }

    /**
     * Unlike merge, a null argument throws NullPointerException.
     */
    public void addSuites(List<io.nordanix.alm.i> suitess) {
        suites.addAll(suitess);
    }

    @Override
    public void a(io.nordanix.alm.m testCase) {
        testCases.add(testCase);
    }

    public void addTestCases(List<io.nordanix.alm.m> testCasess) {
        testCases.addAll(testCasess);
    }
}
