package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * A JBehave scenario: its title, its steps and, for a scenario outline, its examples.
 */
@Getter
public class JBehaveScenario {

    @SerializedName("title")
    private String title;

    @SerializedName("steps")
    private List<JBehaveStep> steps = new ArrayList<>();

    @SerializedName("examples")
    private ScenarioOutline examples;
}
