package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

/**
 * An NUnit reason element: why a case was skipped or ignored.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class NUnitReason {

    @XmlElement(name = "message")
    private String message;
}
