/*
 * Gson-bound step of a test case that forms a tree through children; StepReportBuilder walks this
 * tree recursively and indents each deeper level.
 */
package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TestStep {

    private String description;
    private String result;

    /**
     * Empty by default, so a step whose JSON has no screenshots gets an empty list rather than
     * null.
     */
    private List<Screenshot> screenshots = new ArrayList<>();

    private TestFailureCause exception;

    /**
     * Parsed by IsoDateDeserializer, which returns null for null or non-primitive values.
     */
    @SerializedName("startTime")
    @JsonAdapter(IsoDateDeserializer.class)
    private Date startTime;

    /** Duration in milliseconds. */
    private long duration;

    /**
     * Hierarchical steps (sub-steps, nested actions).
     */
    @SerializedName("children")
    private List<TestStep> children = new ArrayList<>();
}
