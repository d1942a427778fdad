/*
 * Root JAXB mapping of testng-results. It holds the skipped, failed, total and passed counts as
 * attributes and the suite children, and forms the top of the tree that continues through Suite
 * and TestNgTest.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "testng-results")
@Getter
@Setter
public class TestNgResults {

    /**
     * The counts are kept exactly as the attributes report them; nothing here checks that passed,
     * failed and skipped add up to total.
     */
    private int skipped;
    private int failed;
    private int total;
    private int passed;

    /**
     * Starts as an empty list, so an instance on which setSuites is never called returns empty
     * rather than null.
     */
    private List<Suite> suites = new ArrayList<>();

    @XmlAttribute(name = "skipped")
    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    @XmlAttribute(name = "failed")
    public void setFailed(int failed) {
        this.failed = failed;
    }

    @XmlAttribute(name = "total")
    public void setTotal(int total) {
        this.total = total;
    }

    @XmlAttribute(name = "passed")
    public void setPassed(int passed) {
        this.passed = passed;
    }

    @XmlElement(name = "suite")
    public void setSuites(List<Suite> suites) {
        this.suites = suites;
    }

}
