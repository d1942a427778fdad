/*
 * Binds the Data element of a UFT report node field by field: name, result, error text and
 * description make a step case, start time and duration give its timing.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

/**
 * The Data element of a UFT report node.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class ReportData {

    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Description")
    private String description;

    @XmlElement(name = "Result")
    private String result;

    @XmlElement(name = "StartTime")
    private String startTime;

    /**
     * Seconds as a float; the UFT loader multiplies by 1000 for milliseconds, so 1.5 becomes 1500,
     * and an absent element leaves 0.
     */
    @XmlElement(name = "Duration")
    private float duration;

    @XmlElement(name = "ErrorText")
    private String errorText;

    @XmlElement(name = "CustomImageData")
    private CustomImageData customImageData;
}
