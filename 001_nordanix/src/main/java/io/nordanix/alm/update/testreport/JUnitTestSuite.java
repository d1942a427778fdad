/*
 * JAXB root for a single testsuite element: summary attributes bind to fields, and each nested
 * testcase element becomes a JUnitTestCase in testCases. The failures, errors, skipped and tests
 * counts are stored as the report states them; nothing here recomputes them from testCases.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "testsuite")
public class JUnitTestSuite {

    private float time;
    private String name;
    private List<JUnitTestCase> testCases;
    private int failures;
    private int errors;
    private int skipped;
    /**
     * Java cannot name a field package, so the package attribute is bound through getPackage and
     * setPackage over packageName.
     */
    private String packageName;
    private int tests;

    /**
     * Starts with an empty list, so a suite built by hand returns a non-null list until
     * setTestCases replaces it.
     */
    public JUnitTestSuite() {
        testCases = new ArrayList<>();
    }

    public float getTime() {
        return time;
    }

    @XmlAttribute(name = "time")
    public void setTime(float time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    /**
     * Whitespace around the name is trimmed, so " core " is stored as "core"; a null argument
     * throws NullPointerException.
     */
    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name.trim();
    }

    public List<JUnitTestCase> getTestCases() {
        return testCases;
    }

    @XmlElement(name = "testcase")
    public void setTestCases(List<JUnitTestCase> testCases) {
        this.testCases = testCases;
    }

    public int getFailures() {
        return failures;
    }

    @XmlAttribute(name = "failures")
    public void setFailures(int failures) {
        this.failures = failures;
    }

    public int getErrors() {
        return errors;
    }

    @XmlAttribute(name = "errors")
    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getSkipped() {
        return skipped;
    }

    @XmlAttribute(name = "skipped")
    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public String getPackage() {
        return packageName;
    }

    @XmlAttribute(name = "package")
    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    public int getTests() {
        return tests;
    }

    @XmlAttribute(name = "tests")
    public void setTests(int tests) {
        this.tests = tests;
    }
}
