/*
 * Holds one flag that JAXB fills from an EntityResourceDescriptor XML root element; there is no
 * setter, so the value comes only from the XML.
 */
package io.nordanix.alm.rest.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Represents additional information of resource 
 * 
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EntityResourceDescriptor")
public class EntityResourceDescriptor {

	@XmlElement(name = "SupportsVC")
	private boolean supportsVCS;
	
	/**
	 * Private, so instances are created only by JAXB reflection.
	 */
	private EntityResourceDescriptor() {
		super();
	}

	public boolean isSupportsVCS() {
		return supportsVCS;
	}

}
