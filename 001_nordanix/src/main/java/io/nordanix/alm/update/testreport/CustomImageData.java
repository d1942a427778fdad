/*
 * Holds one step's custom image path, which JAXB fills from a StepCustomImagePath element through
 * the annotated setter.
 */
package io.nordanix.alm.update.testreport;

import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CustomImageData {

    private String stepCustomImagePath;

    @XmlElement(name = "StepCustomImagePath")
    public void setStepCustomImagePath(String stepCustomImagePath) {
        this.stepCustomImagePath = stepCustomImagePath;
    }
}
