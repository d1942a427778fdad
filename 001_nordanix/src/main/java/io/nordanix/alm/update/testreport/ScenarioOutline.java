/*
 * Gson model for a scenario outline, holding its Example list bound from the JSON key examples.
 */
package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Scenario Outline
 */
public class ScenarioOutline {

    @SerializedName("examples")
    private List<Example> examples;

    public List<Example> getExamples() {
        // Null when the key was absent; no empty list is created here.
        return examples;
    }

    public void setExamples(List<Example> examples) {
        this.examples = examples;
    }
}
