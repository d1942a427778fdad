/*
 * JAXB root for an NUnit test-run document: the run name and result counts come from attributes,
 * and each top-level test-suite element becomes an NUnitTestSuite. Deeper suites and the test
 * cases live inside those suites, so reaching every case means walking their children. The counts
 * are stored as stated and are not checked against the suites.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "test-run")
public class NUnitTestRun {

    private String name;
    private int total;
    private int errors;
    private int failures;
    /**
     * Bound to the hyphenated not-run attribute.
     */
    private int notRun;
    private int skipped;
    /**
     * Initialised at declaration, so the getter returns an empty list rather than null for a run
     * built by hand.
     */
    private List<NUnitTestSuite> nunitTestSuites = new ArrayList<>();

    public String getName() {
        return name;
    }

    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    @XmlAttribute(name = "total")
    public void setTotal(int total) {
        this.total = total;
    }

    public int getErrors() {
        return errors;
    }

    @XmlAttribute(name = "errors")
    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getFailures() {
        return failures;
    }

    @XmlAttribute(name = "failures")
    public void setFailures(int failures) {
        this.failures = failures;
    }


    public int getNotRun() {
        return notRun;
    }

    @XmlAttribute(name = "not-run")
    public void setNotRun(int notRun) {
        this.notRun = notRun;
    }

    public int getSkipped() {
        return skipped;
    }

    @XmlAttribute(name = "skipped")
    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public List<NUnitTestSuite> getTestSuites() {
        return nunitTestSuites;
    }

    @XmlElement(name = "test-suite")
    public void setTestSuites(List<NUnitTestSuite> nunitTestSuites) {
        this.nunitTestSuites = nunitTestSuites;
    }
}
