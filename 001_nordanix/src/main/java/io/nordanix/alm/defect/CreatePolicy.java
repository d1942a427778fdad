package io.nordanix.alm.defect;

/**
 * What a failed run does to its test's defect.
 */
public enum CreatePolicy {
    NONE,
    CREATE,
    REOPEN
}
