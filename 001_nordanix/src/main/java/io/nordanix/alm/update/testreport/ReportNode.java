/*
 * Recursive JAXB tree node made of a type attribute, one Data element and any number of nested
 * ReportNode children, each bound through its annotated setter rather than its field.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReportNode {

    private String type;

    private ReportData data;

    /**
     * Starts as an empty list, so a node on which setReportNodes is never called returns empty
     * rather than null.
     */
    private List<ReportNode> reportNodes = new ArrayList<>();

    @XmlAttribute(name = "type")
    public void setType(String type) {
        this.type = type;
    }

    @XmlElement(name = "Data")
    public void setData(ReportData data) {
        this.data = data;
    }

    @XmlElement(name = "ReportNode")
    public void setReportNodes(List<ReportNode> reportNodes) {
        this.reportNodes = reportNodes;
    }

}
