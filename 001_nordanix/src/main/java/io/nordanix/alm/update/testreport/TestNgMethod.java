/*
 * JAXB mapping of one TestNG method element. Status, signature, name, description, duration,
 * config flag and start time come from attributes. Exception, reporter-output lines and params
 * come from child elements. Every binding sits on a setter except params, whose annotations are on
 * its getter.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TestNgMethod {
    private String status;
    private String signature;
    private String methodName;
    private String description;
    /**
     * Milliseconds from duration-ms, held as a long, unlike the float durations in Suite and
     * TestNgTest.
     */
    private long duration;

    /**
     * The field is named isConfig while its setter is setConfig, so the is-config attribute
     * reaches this field only through that setter.
     */
    private boolean isConfig = false;

    private TestNgException exception;
    private List<String> reportOutput;
    private List<Param> params;

    private Date startedAt;

    @XmlAttribute(name = "status")
    public void setStatus(String status) {
        this.status = status;
    }

    @XmlAttribute(name = "signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @XmlAttribute(name = "name")
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    @XmlAttribute(name = "description")
    public void setDescription(String description) {
        this.description = description;
    }

    @XmlAttribute(name = "duration-ms")
    public void setDuration(long duration) {
        this.duration = duration;
    }


    @XmlElement(name = "exception")
    public void setException(TestNgException exception) {
        this.exception = exception;
    }

    @XmlAttribute(name = "is-config")
    public void setConfig(boolean config) {
        isConfig = config;
    }

    /**
     * Each line child inside the reporter-output wrapper becomes one string in the list.
     */
    @XmlElementWrapper(name = "reporter-output")
    @XmlElement(name = "line")
    public void setReportOutput(List<String> reportOutput) {
        this.reportOutput = reportOutput;
    }

    /**
     * Bound on the getter, unlike the other properties; each param element inside the params
     * wrapper becomes one Param.
     */
    @XmlElementWrapper(name = "params")
    @XmlElement(name = "param")
    public List<Param> getParams() {
        return params;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    /**
     * DateAdapter converts the started-at attribute text into a Date.
     */
    @XmlAttribute(name = "started-at")
    @XmlJavaTypeAdapter(DateAdapter.class)
    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }
}
