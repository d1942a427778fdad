package io.nordanix.alm.rest.dto;

/**
 * A test plan folder path below {@code Subject}.
 */
public class TestPlanPath extends FolderPath {

    private static final long serialVersionUID = 1L;

    public static final String ROOT = "Subject";

    public TestPlanPath(String path) {
        super(ROOT, path);
    }
}
