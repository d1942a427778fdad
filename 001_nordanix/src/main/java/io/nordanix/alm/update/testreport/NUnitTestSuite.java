/*
 * Maps one NUnit test-suite element, recursively: nested test-suite elements become NUnitTestSuite
 * children and test-case elements become NUnitTestCase entries, each list kept in document order.
 * A suite can hold both, so a full traversal must visit the test cases and recurse into the
 * children at every level.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

public class NUnitTestSuite {

    private String fullName;
    private String type;
    private List<NUnitTestSuite> children;
    private List<NUnitTestCase> nunitTestCases;

    /**
     * Lists start empty, so a suite built by hand returns no null list before the setters run.
     */
    public NUnitTestSuite() {
        children = new ArrayList<>();
        nunitTestCases = new ArrayList<>();
    }

    public String getFullName() {
        return fullName;
    }

    @XmlAttribute(name = "fullname")
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getType() {
        return type;
    }

    @XmlAttribute(name = "type")
    public void setType(String type) {
        this.type = type;
    }

    public List<NUnitTestSuite> getChildren() {
        return children;
    }

    @XmlElement(name = "test-suite")
    public void setChildren(List<NUnitTestSuite> children) {
        this.children = children;
    }

    public List<NUnitTestCase> getTestCases() {
        return nunitTestCases;
    }

    @XmlElement(name = "test-case")
    public void setTestCases(List<NUnitTestCase> nunitTestCases) {
        this.nunitTestCases = nunitTestCases;
    }
}
