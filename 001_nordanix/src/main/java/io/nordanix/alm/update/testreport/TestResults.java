/*
 * JAXB root for a Results document: each ReportNode element becomes one entry of reportNode, which
 * starts as an empty list so a hand-built instance returns no null until setReportNode replaces
 * it.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "Results")
public class TestResults {
    private List<ReportNode> reportNode;

    public TestResults() {
        reportNode = new ArrayList<>();
    }

    public List<ReportNode> getReportNode() {
        return reportNode;
    }

    @XmlElement(name = "ReportNode")
    public void setReportNode(List<ReportNode> reportNode) {
        this.reportNode = reportNode;
    }

}
