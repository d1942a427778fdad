/*
 * Binds the name and value attributes of an NUnit property element straight into fields; a missing
 * attribute leaves null.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import lombok.Getter;

/**
 * An NUnit property element.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class NUnitProperty {

    @XmlAttribute(name = "name")
    private String name;

    @XmlAttribute(name = "value")
    private String value;
}
