/*
 * Binds one named field with a list of string values to XML through JAXB field access.
 * Entity.addField creates instances through the package-private constructor, or JAXB builds them
 * when unmarshalling. getValues creates the list lazily, so it never returns null.
 */
package io.nordanix.alm.rest.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@XmlAccessorType(XmlAccessType.FIELD)
public class Field {

    @XmlAttribute(name = "Name", required = true)
    private String name;

    @XmlElement(name = "Value", required = true)
    private List<String> values;

    /**
     * Decoded once when the class loads and used only by toString.
     */
    private static final String VALUES_SUFFIX;

    static {
        // The suffix is stored XOR-encoded.
        char[] chars = "".toCharArray();
        // XORs each character with one of seven masks chosen by its index modulo 7, so the mask
        // pattern repeats every seven characters.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 102;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 85;
                    break;
                case 3:
                    mask = 30;
                    break;
                case 4:
                    mask = 72;
                    break;
                case 5:
                    mask = 88;
                    break;
                default:
                    mask = 61;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        VALUES_SUFFIX = new String(chars).intern();
    }

    Field() {
    }

    public List<String> getValues() {
        // This also covers a null passed to setValues. The list returned is the live one, so
        // callers who add to it change this field.
        if (null == values) {
            this.values = new ArrayList<String>();
        }
        return values;
    }

    /**
     * Stores the given list itself; Entity.addField passes a new list on every call.
     */
    public void setValues(List<String> values) {
        this.values = values;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Uses getValues instead of the field, so a field whose list is null prints its name, an
        // equals sign and [] rather than null.
        return name + '=' + StringUtils.join(new String[] { getValues() + VALUES_SUFFIX });
    }
}
