/*
 * JAXB binding for one NUnit test-case element, read as a nested element of NUnitTestSuite rather
 * than as a document root. Identity and outcome (fullname, name, type, executed, result, label,
 * duration, start-time) come from attributes. Failure, reason and output come from child elements,
 * and properties and attachments come from wrapped lists. Outcome fields stay raw strings, so
 * interpreting values such as the result text is left to the code that reads this object.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NUnitTestCase {

    private String fullName;
    private String name;
    private String type;
    /**
     * Raw text of the executed attribute, not a boolean; getExecuted and isExecuted both return
     * it.
     */
    private String executed;
    private String result;
    private String label;
    /**
     * Stays 0 when the duration attribute is absent.
     */
    private float duration;
    private Date startTime;
    private NUnitFailure failure;
    private NUnitReason reason;
    private String output;
    private List<NUnitProperty> properties;
    private List<NUnitAttachment> attachments;

    /**
     * Both lists start empty, so a case built by hand returns empty lists until the setters
     * replace them.
     */
    public NUnitTestCase() {
        properties = new ArrayList<>();
        attachments = new ArrayList<>();
    }


    public Date getStartTime() {
        return startTime;
    }


    /**
     * Parsed through NUnitDateAdapter. It stays null when the start-time attribute is absent.
     */
    @XmlJavaTypeAdapter(NUnitDateAdapter.class)
    @XmlAttribute(name = "start-time")
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }


    public String getExecuted() {
        return executed;
    }

    @XmlAttribute(name = "executed")
    public void setExecuted(String executed) {
        this.executed = executed;
    }

    public List<NUnitProperty> getProperties() {
        return properties;
    }

    /**
     * Only property elements inside a properties wrapper are bound; a property element placed
     * directly under test-case is not.
     */
    @XmlElementWrapper(name = "properties")
    @XmlElement(name = "property")
    public void setProperties(List<NUnitProperty> properties) {
        this.properties = properties;
    }

    public List<NUnitAttachment> getAttachments() {
        return attachments;
    }

    /**
     * The same wrapper rule applies to attachment inside attachments; the order of the two
     * annotations does not matter.
     */
    @XmlElement(name = "attachment")
    @XmlElementWrapper(name = "attachments")
    public void setAttachments(List<NUnitAttachment> attachments) {
        this.attachments = attachments;
    }

    public String getFullName() {
        return fullName;
    }

    @XmlAttribute(name = "fullname")
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getName() {
        return name;
    }

    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    @XmlAttribute(name = "type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns a String, the same value as getExecuted, despite the is prefix.
     */
    public String isExecuted() {
        return executed;
    }

    public String getResult() {
        return result;
    }

    @XmlAttribute(name = "result")
    public void setResult(String result) {
        this.result = result;
    }

    public String getLabel() {
        return label;
    }

    @XmlAttribute(name = "label")
    public void setLabel(String label) {
        this.label = label;
    }

    public float getDuration() {
        return duration;
    }

    @XmlAttribute(name = "duration")
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public NUnitFailure getFailure() {
        return failure;
    }

    @XmlElement(name = "failure")
    public void setFailure(NUnitFailure failure) {
        this.failure = failure;
    }

    public NUnitReason getReason() {
        return reason;
    }

    @XmlElement(name = "reason")
    public void setReason(NUnitReason reason) {
        this.reason = reason;
    }

    public String getOutput() {
        return output;
    }

    @XmlElement(name = "output")
    public void setOutput(String output) {
        this.output = output;
    }
}
