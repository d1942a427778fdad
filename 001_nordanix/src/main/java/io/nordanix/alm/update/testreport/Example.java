package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Example
 */
public class Example {

    @SerializedName("steps")
    private List<ab> steps;

    /**
     * @return
     *     The steps
     */
    public List<ab> getSteps() {
        return steps;
    }

    /**
     * @param steps
     *     The steps
     */
    public void setSteps(List<ab> steps) {
        this.steps = steps;
    }
}
