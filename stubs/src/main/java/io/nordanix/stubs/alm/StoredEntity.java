package io.nordanix.stubs.alm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An entity that the ALM server stand-in keeps: its type and its fields, read from and written as Entity XML.
 */
final class StoredEntity {

    final String type;
    final Map<String, List<String>> fields = new LinkedHashMap<>();

    StoredEntity(String type) {
        this.type = type;
    }

    static StoredEntity read(InputStream xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
        StoredEntity entity = new StoredEntity(root.getAttribute("Type"));
        NodeList fields = root.getElementsByTagName("Field");
        for (int f = 0; f < fields.getLength(); f++) {
            Element field = (Element) fields.item(f);
            NodeList values = field.getElementsByTagName("Value");
            List<String> texts = new ArrayList<>();
            for (int v = 0; v < values.getLength(); v++) {
                texts.add(values.item(v).getTextContent());
            }
            entity.fields.put(field.getAttribute("Name"), texts);
        }
        return entity;
    }

    StoredEntity set(String name, Object value) {
        fields.put(name, List.of(String.valueOf(value)));
        return this;
    }

    void write(XMLStreamWriter xml) throws XMLStreamException {
        xml.writeStartElement("Entity");
        xml.writeAttribute("Type", type);
        xml.writeStartElement("Fields");
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            xml.writeStartElement("Field");
            xml.writeAttribute("Name", field.getKey());
            for (String value : field.getValue()) {
                xml.writeStartElement("Value");
                xml.writeCharacters(value);
                xml.writeEndElement();
            }
            xml.writeEndElement();
        }
        xml.writeEndElement();
        xml.writeEndElement();
    }
}
