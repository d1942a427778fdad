package io.nordanix.alm.update.testreport;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * The exception of a failed Serenity test or step.
 */
@Getter
public class TestFailureCause {

    private String errorType;
    private String message;

    @SerializedName("stackTrace")
    private List<Frame> stackTraces = new ArrayList<>();

    /**
     * One stack frame.
     */
    @Getter
    public static class Frame {
        private String declaringClass;
        private String methodName;
        private String fileName;
        private int lineNumber;
    }
}
