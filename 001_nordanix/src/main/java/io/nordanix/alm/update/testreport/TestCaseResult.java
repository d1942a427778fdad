/*
 * Gson-bound result of one test case: its title, source, overall result, top-level steps, user
 * story, failure cause, duration and start time.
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
public class TestCaseResult {

    private String title;
    private String testSource;
    private String result;
    /**
     * Stays an empty list when the JSON leaves out testSteps, because Gson keeps field initializer
     * values for absent fields.
     */
    private List<TestStep> testSteps = new ArrayList<>();

    @SerializedName("userStory")
    private UserStory userStory = new UserStory();

    @SerializedName("testFailureCause")
    private TestFailureCause testFailure;

    @SerializedName("duration")
    private long duration;

    /**
     * IsoDateDeserializer parses the ISO date-time text and applies its zone offset before storing
     * the Date.
     */
    @SerializedName("startTime")
    @JsonAdapter(IsoDateDeserializer.class)
    private Date startTime;

}
