/*
 * JAXB binding for one JUnit testcase element: name, classname and time come from attributes,
 * while the outcome and captured output come from child elements. An absent child element leaves
 * its field null and an absent time attribute leaves 0.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType
public class JUnitTestCase {
    private String className;
    /**
     * Bound to the name attribute of the testcase element.
     */
    private String methodName;
    private JUnitFailure failure;
    /**
     * Same type as failure; only the element name, error or failure, decides which of the two
     * fields is set.
     */
    private JUnitFailure error;
    private JUnitSkipped skipped;
    private float time;
    private String systemOut;
    private String systemErr;

    public String getMethodName() {
        return methodName;
    }

    @XmlAttribute(name = "name")
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public JUnitFailure getFailure() {
        return failure;
    }

    @XmlElement(name = "failure")
    public void setFailure(JUnitFailure failure) {
        this.failure = failure;
    }

    public JUnitFailure getError() {
        return error;
    }

    @XmlElement(name = "error")
    public void setError(JUnitFailure error) {
        this.error = error;
    }

    public JUnitSkipped getSkipped() {
        return skipped;
    }

    @XmlElement(name = "skipped")
    public void setSkipped(JUnitSkipped skipped) {
        this.skipped = skipped;
    }

    public float getTime() {
        return time;
    }

    @XmlAttribute(name = "time")
    public void setTime(float time) {
        this.time = time;
    }

    public String getSystemOut() {
        return systemOut;
    }

    @XmlElement(name = "system-out")
    public void setSystemOut(String systemOut) {
        this.systemOut = systemOut;
    }

    /**
     * The classname binding sits on the getter, unlike the other properties; JAXB reads a
     * property's annotation from either accessor.
     */
    @XmlAttribute(name = "classname")
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSystemErr() {
        return systemErr;
    }

    @XmlElement(name = "system-err")
    public void setSystemErr(String systemErr) {
        this.systemErr = systemErr;
    }

}
