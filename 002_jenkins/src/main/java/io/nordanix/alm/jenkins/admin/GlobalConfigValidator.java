/*
 * Contract for checking a GlobalConfig; it returns no result value.
 */
package io.nordanix.alm.jenkins.admin;

public interface GlobalConfigValidator {

    void validate(GlobalConfig config);
}
