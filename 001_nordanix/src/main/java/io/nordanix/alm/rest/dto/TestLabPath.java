package io.nordanix.alm.rest.dto;

/**
 * A test lab folder path below {@code Root}.
 */
public class TestLabPath extends FolderPath {

    private static final long serialVersionUID = 1L;

    public static final String ROOT = "Root";

    public TestLabPath(String path) {
        super(ROOT, path);
    }
}
