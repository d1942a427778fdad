package io.nordanix.alm.rest.dto;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "QCRestException")
@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("ConstantConditions")
public class RestException {

    @XmlElement(name = "Id")
    private String id;

    @XmlElement(name = "Title")
    private String title;

    @XmlElementWrapper(name = "ExceptionProperties")
    @XmlElement(name = "ExceptionProperty")
    private List<ExceptionProperty> exceptionProperties;

    public RestException() {
        this.exceptionProperties = new ArrayList<>();
    }

    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public List<ExceptionProperty> getExceptionProperties() {
        return this.exceptionProperties;
    }

    public void setExceptionProperties(final List<ExceptionProperty> exceptionProperties) {
        this.exceptionProperties = exceptionProperties;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.exceptionProperties == null) ? 0 : this.exceptionProperties.hashCode());
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        result = prime * result + ((this.title == null) ? 0 : this.title.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final RestException other = (RestException) obj;
        if (this.exceptionProperties == null) {
            if (other.exceptionProperties != null) {
                return false;
            }
        } else if (!this.exceptionProperties.equals(other.exceptionProperties)) {
            return false;
        }
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        if (this.title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!this.title.equals(other.title)) {
            return false;
        }
        return true;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ExceptionProperty {

        @XmlAttribute(name = "Name")
        private String name;

        @XmlAttribute(name = "Value")
        private String value;

        private static final String[] STRINGS;

        static {
            String[] decoded = new String[2];
            int count = 0;
            String packed = "N\u007f\u0002Tt?Sdi1Ck;_ys\u0018\u000b$%[fb\\\u0008''\u0017Ph>_6";
            int packedLength = packed.length();
            char chunkLength = '\u0018';
            int offset = -1;
            while (true) {
                offset++;
                char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
                int index = 0;
                // XOR each character with a key that repeats every 7 positions
                do {
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 11;
                            break;
                        case 1:
                            key = 7;
                            break;
                        case 2:
                            key = 97;
                            break;
                        case 3:
                            key = 49;
                            break;
                        case 4:
                            key = 4;
                            break;
                        case 5:
                            key = 75;
                            break;
                        default:
                            key = 58;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ key);
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                if ((offset += chunkLength) >= packedLength) {
                    break;
                }
                chunkLength = packed.charAt(offset);
            }
            STRINGS = decoded;
        }

        protected ExceptionProperty() {
            super();
        }

        public ExceptionProperty(final String name, final String value) {
            super();
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return this.name;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(final String value) {
            this.value = value;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
            result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
            return result;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (this.getClass() != obj.getClass()) {
                return false;
            }
            final ExceptionProperty other = (ExceptionProperty) obj;
            if (this.name == null) {
                if (other.name != null) {
                    return false;
                }
            } else if (!this.name.equals(other.name)) {
                return false;
            }
            if (this.value == null) {
                return other.value == null;
            } else return this.value.equals(other.value);
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder();
            builder.append(STRINGS[0])
                .append(this.name)
                .append(STRINGS[1]).append(this.value)
                .append("");
            return builder.toString();
        }
    }
}
