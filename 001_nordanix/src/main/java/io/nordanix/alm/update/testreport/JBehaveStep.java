/*
 * One step of a JBehave JSON story, as Gson reads it.
 */
package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * A JBehave step: its text, outcome and failure.
 */
@Getter
public class JBehaveStep {

    @SerializedName("value")
    private String value;

    /**
     * Read through ValueDeserializer rather than Gson's default enum mapping, since the JSON holds
     * JBehave texts such as notPerformed.
     */
    @SerializedName("outcome")
    @JsonAdapter(ValueDeserializer.class)
    private JBehaveOutcome outcome;

    @SerializedName("failure")
    private String failure;
}
