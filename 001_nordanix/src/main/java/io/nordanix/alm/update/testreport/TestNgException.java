/*
 * Binds the exception element of a failed TestNG method: its class attribute and its message and
 * full-stacktrace children; the TestNG loader trims the message and puts it on a case.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

/**
 * The exception element of a failed TestNG method.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class TestNgException {

    @XmlAttribute(name = "class")
    private String exceptionClass;

    @XmlElement(name = "message")
    private String message;

    @XmlElement(name = "full-stacktrace")
    private String fullStacktrace;
}
