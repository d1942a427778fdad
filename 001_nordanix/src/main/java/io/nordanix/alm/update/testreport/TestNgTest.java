/*
 * JAXB mapping of a test element inside a suite, with name and duration-ms attributes and repeated
 * class children held as TestNgClass entries.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TestNgTest {
    private String name;
    /**
     * Milliseconds from duration-ms, held as a float like the duration in Suite.
     */
    private float duration;
    private List<TestNgClass> classes = new ArrayList<>();

    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @XmlAttribute(name = "duration-ms")
    public void setDuration(float duration) {
        this.duration = duration;
    }

    @XmlElement(name = "class")
    public void setClasses(List<TestNgClass> classes) {
        this.classes = classes;
    }

}
