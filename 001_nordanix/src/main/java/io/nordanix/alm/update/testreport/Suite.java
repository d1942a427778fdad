/*
 * Root JAXB mapping of a suite element, with name and duration-ms attributes and repeated test
 * children, all bound through setters.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;

@XmlRootElement(name = "suite")
@Getter
public class Suite {
    private String name;
    /**
     * Milliseconds read from duration-ms, held as a float.
     */
    private float duration;
    /**
     * The Lombok getter is turned off so that the list is exposed as getTests, which pairs with
     * setTests for the test element.
     */
    @Getter(AccessLevel.NONE)
    private List<TestNgTest> test = new ArrayList<>();

    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @XmlAttribute(name = "duration-ms")
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public List<TestNgTest> getTests() {
        return test;
    }

    @XmlElement(name = "test")
    public void setTests(List<TestNgTest> test) {
        this.test = test;
    }


}
