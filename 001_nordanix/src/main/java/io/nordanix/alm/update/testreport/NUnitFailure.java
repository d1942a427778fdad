/*
 * Binds an NUnit failure's message and stack-trace child elements, which the NUnit loader joins,
 * one a line, into a case's message.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

/**
 * An NUnit failure element.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class NUnitFailure {

    @XmlElement(name = "message")
    private String message;

    @XmlElement(name = "stack-trace")
    private String stackTrace;
}
