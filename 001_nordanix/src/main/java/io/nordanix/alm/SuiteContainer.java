package io.nordanix.alm;

import java.util.List;

/**
 * A container of suites.
 */
public interface SuiteContainer {

    List<TestSuite> getSuites();

    void addSuite(TestSuite suite);
}
