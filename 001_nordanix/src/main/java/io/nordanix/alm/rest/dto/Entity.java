package io.nordanix.alm.rest.dto;

import io.nordanix.alm.rest.AlmDateFormat;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a RS response entity for the ALM entities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Entity")
public class Entity {

    @XmlAttribute(name = "Type", required = true)
    private String type;

    @XmlElementWrapper(name = "Fields")
    @XmlElement(name = "Field", required = true)
    private List<Field> fields = new ArrayList<>();

    @XmlElementWrapper(name = "RelatedEntities", required = false)
    @XmlElement(name = "Relation", required = false)
    private List<Relation> relations = new ArrayList<>();

    private static final String[] MESSAGES;

    static {
        // The messages are stored XOR-encoded in two blocks of length-prefixed chunks.
        String[] decoded = new String[7];
        int count = 0;
        String[] blocks = { "\u0012\u001f30\n\ni2\u00113(\u0000\u000c=q\u0008<2\u0010\u001biv\u0014\u0012\u001f30\n\ni!\u001f/-\u0000^?0\u0012(;EY\u0014v^<-E\u001a(%\u001b}8\n\u000ci7\u001782\u0001^\u0014v^<-E\n <\u001b}8\n\u000ci7\u001782\u0001^", "\u0005\u00168~\u0000\u0010=8\n$~\u0011\u000794^>?\u000b\u0010&%^?;E\u0010<=\u0012\u0019v^<-E\u001a(%\u001bp*\u000c\u0013,q\u00182,E\u0018 4\u00129~\u0014v^)1E\u0012&?\u0019}8\n\u000ci7\u001782\u0001^" };
        char[] firstChunkLengths = { '\u0016', '\u001e' };
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int chunkLength = firstChunkLengths[block];
            int position = 0;
            while (true) {
                char[] chars = data.substring(position, position + chunkLength).toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 81;
                            break;
                        case 1:
                            mask = 126;
                            break;
                        case 2:
                            mask = 93;
                            break;
                        case 3:
                            mask = 94;
                            break;
                        case 4:
                            mask = 101;
                            break;
                        case 5:
                            mask = 126;
                            break;
                        default:
                            mask = 73;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ mask);
                }
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position >= data.length()) {
                    break;
                }
                chunkLength = data.charAt(position);
                position++;
            }
        }
        MESSAGES = decoded;
    }

    private Entity() {
    }

    Entity(EntityType type) {
        if (type == null) {
            throw new NullPointerException(MESSAGES[4]);
        }
        this.type = type.getName();
    }

    public List<Field> getFields() {
        return fields;
    }

    public EntityType getType() {
        return EntityType.fromName(type);
    }

    public String getFieldValue(String fieldName) {
        List<String> values = getFieldValues(fieldName);
        if (values.isEmpty()) {
            return null;
        }
        return values.get(0);
    }

    public List<String> getFieldValues(String fieldName) {
        Field field = getField(fieldName);
        if (null != field) {
            return field.getValues();
        }
        return Collections.emptyList();
    }

    public long getFieldValueAsLong(String fieldName) {
        String value = getFieldValue(fieldName);
        if (StringUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(MESSAGES[0] + value + MESSAGES[6] + fieldName + "", e);
        }
    }

    public LocalDate getFieldValueAsDate(String fieldName) {
        String value = getFieldValue(fieldName);
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            return AlmDateFormat.parseDate(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(MESSAGES[1] + value + MESSAGES[2] + fieldName + "", e);
        }
    }

    public LocalDateTime getFieldValueAsDateTime(String fieldName) {
        String value = getFieldValue(fieldName);
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            return AlmDateFormat.parseDateTime(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(MESSAGES[1] + value + MESSAGES[5] + fieldName + "", e);
        }
    }

    public LocalTime getFieldValueAsTime(String fieldName) {
        String value = getFieldValue(fieldName);
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            return AlmDateFormat.parseTime(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(MESSAGES[1] + value + MESSAGES[3] + fieldName + "", e);
        }
    }

    public void addField(String fieldName, String... fieldValues) {

        Field field = getField(fieldName);
        if (field == null) {
            if (null == fields) {
                fields = new ArrayList<>();
            }
            field = new Field();
            field.setName(fieldName);
            fields.add(field);

        }

        if (fieldValues == null || fieldValues.length == 0) {

            List<String> valuesList = new ArrayList<>(Arrays.asList(""));
            field.setValues(valuesList);
        } else {

            List<String> valuesList = new ArrayList<>(fieldValues.length);
            for (String fieldValue : fieldValues) {
                // Null values are not allowed
                valuesList.add(fieldValue != null ? fieldValue : "");
            }
            field.setValues(valuesList);
        }

    }

    public List<Entity> getRelatedEntities() {
        if (relations == null) {
            return Collections.emptyList();
        }

        return relations.stream().map(relation -> relation.getEntity()).collect(Collectors.toList());
    }

    private Field getField(final String name) {
        if (fields == null || StringUtils.isEmpty(name) || fields.isEmpty()) {
            return null;
        }
        return fields.stream().filter(f -> name.equals(f.getName())).findFirst().orElse(null);
    }

}
