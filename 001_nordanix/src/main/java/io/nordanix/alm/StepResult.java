package io.nordanix.alm;

import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.update.testreport.Attachment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One result of a test case; it becomes a design step and a run step.
 */
public class StepResult {

    private final String name;
    private final Status status;
    private Date start;
    private long duration;
    private String message;
    private final List<Attachment> attachments = new ArrayList<>();

    public StepResult(String name, Status status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    /** The result's status. */
    public Status getStatus() {
        return status;
    }

    /** The result's start, or null. */
    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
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
