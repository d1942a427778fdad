/*
 * JAXB root for a testsuites document that gathers its repeated testsuite elements into one list;
 * the field starts as null rather than an empty list.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "testsuites")
public class JUnitTestSuites {
    private List<JUnitTestSuite> testSuites;

    @XmlElement(name = "testsuite")
    public List<JUnitTestSuite> getTestSuites() {
        return testSuites;
    }

    public void setTestSuites(List<JUnitTestSuite> testSuites) {
        this.testSuites = testSuites;
    }
}
