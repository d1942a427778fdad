/*
 * Binds a TestNG class element through its annotated setters; methods starts as an empty list, so
 * it is not null before any setter runs.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * A TestNG class element with its test methods.
 */
@Getter
public class TestNgClass {
    private String name;
    private List<TestNgMethod> methods = new ArrayList<>();

    @XmlAttribute(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "test-method")
    public void setMethods(List<TestNgMethod> methods) {
        this.methods = methods;
    }
}
