/*
 * Holds the message attribute of a JUnit skipped element, which JAXB binds straight into the field
 * and a Lombok getter reads.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import lombok.Getter;

/**
 * A JUnit skipped element.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class JUnitSkipped {

    @XmlAttribute(name = "message")
    private String message;
}
