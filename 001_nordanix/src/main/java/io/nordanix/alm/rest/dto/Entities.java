/*
 * Binds an ALM query answer through JAXB field access: the TotalResults attribute and one list
 * member per Entity child element.
 */
package io.nordanix.alm.rest.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entities as ALM answers a query.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Entities")
public class Entities {

    @XmlAttribute(name = "TotalResults")
    private int totalResults;

    /**
     * Each Entity element becomes one member of this list, in document order.
     */
    @XmlElement(name = "Entity")
    private List<Entity> entities = new ArrayList<>();

    /**
     * Returns the live list, so changes made by a caller alter this object.
     */
    public List<Entity> getEntities() {
        return entities;
    }
}
