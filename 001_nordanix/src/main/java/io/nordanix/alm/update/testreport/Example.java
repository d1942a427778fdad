/*
 * Gson model for one example of a scenario outline: a list of JBehaveStep objects bound from the
 * JSON key steps.
 */
package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Example
 */
public class Example {

    @SerializedName("steps")
    private List<JBehaveStep> steps;

    /**
     * @return
     *     The steps
     */
    public List<JBehaveStep> getSteps() {
        // Returns the stored list as is, so it is null when the JSON had no steps key; unlike
        // Feature.getScenarios, no empty list is created.
        return steps;
    }

    /**
     * @param steps
     *     The steps
     */
    public void setSteps(List<JBehaveStep> steps) {
        this.steps = steps;
    }
}
