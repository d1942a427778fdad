/*
 * Binds an NUnit attachment's filePath and description child elements straight into fields; either
 * stays null when its element is absent.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

/**
 * An NUnit attachment element.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class NUnitAttachment {

    @XmlElement(name = "filePath")
    private String filePath;

    @XmlElement(name = "description")
    private String description;
}
