/*
 * Binds one related entity from XML, holding the nested Entity and an Alias attribute.
 * Entity.getRelatedEntities maps each Relation to its nested entity. RELATION is a public constant
 * decoded once when the class loads.
 */
package io.nordanix.alm.rest.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Relation {

	public static final String RELATION;

	@XmlElement(name = "Entity")
	private Entity entity;

	@XmlAttribute(name = "Alias")
	private String alias;

	static {
		// The relation name is stored XOR-encoded.
		char[] chars = "".toCharArray();
		// XORs each character with one of seven masks chosen by its index modulo 7, then interns
		// the result.
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 101;
					break;
				case 1:
					mask = 57;
					break;
				case 2:
					mask = 36;
					break;
				case 3:
					mask = 61;
					break;
				case 4:
					mask = 96;
					break;
				case 5:
					mask = 30;
					break;
				default:
					mask = 95;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		RELATION = new String(chars).intern();
	}

	/**
	 * Package-private, so code outside this package gets instances only through JAXB
	 * unmarshalling.
	 */
	Relation() {
		super();
	}

	public Entity getEntity() {
		return this.entity;
	}

	public String getAlias() {
		return this.alias;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

}
