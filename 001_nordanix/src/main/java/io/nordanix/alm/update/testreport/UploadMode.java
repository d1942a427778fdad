package io.nordanix.alm.update.testreport;

/**
 * What an upload writes: the test plan and the test lab, or one of them.
 */
public enum UploadMode {
    FULL,
    TEST_PLAN,
    TEST_LAB
}
