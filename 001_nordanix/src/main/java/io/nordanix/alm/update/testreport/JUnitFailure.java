package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

import lombok.Getter;

/**
 * A JUnit failure or error element: message, type and the stack trace as its text.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class JUnitFailure {

    @XmlAttribute(name = "message")
    private String message;

    @XmlAttribute(name = "type")
    private String type;

    @XmlValue
    private String details;
}
