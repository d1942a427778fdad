package io.nordanix.alm;

import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.update.testreport.Attachment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A test case. As read from a report it is one test or step; once built out of a suite's cases it
 * is one ALM test whose results are its steps.
 */
public class TestCase {

    private final String name;
    private Status status;
    private Date start;
    private long duration;
    private String message;
    private long number;
    private final List<StepResult> results = new ArrayList<>();
    private final List<Attachment> attachments = new ArrayList<>();

    public TestCase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The status, or null where it is to be resolved from the results. */
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** The start, or null. */
    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    /** The case's number in the order the upload handled it. */
    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    /** The results, in order. */
    public List<StepResult> getResults() {
        return results;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
