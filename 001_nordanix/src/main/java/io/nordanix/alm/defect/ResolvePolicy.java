package io.nordanix.alm.defect;

/**
 * What a passed run does to its test's open defect.
 */
public enum ResolvePolicy {
    NONE,
    CLOSE
}
