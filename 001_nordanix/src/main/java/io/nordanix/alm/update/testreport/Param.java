/*
 * Maps one parameter entry, with an index attribute and a value element, bound straight onto the
 * fields because access is set to FIELD.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class Param {

    @XmlAttribute(name = "index")
    private String index;

    @XmlElement(name = "value")
    private String value;

    protected Param() {
        // JAXB requires a no-arg constructor
    }

    /**
     * Builds a parameter in code; the index is kept as text, just as it is held when read from the
     * attribute.
     */
    public Param(String index, String value) {
        this.index = index;
        this.value = value;
    }
}
