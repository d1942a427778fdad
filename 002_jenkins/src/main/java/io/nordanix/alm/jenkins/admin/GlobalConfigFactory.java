/*
 * Supplies a GlobalConfig on demand, so callers can substitute the lookup.
 */
package io.nordanix.alm.jenkins.admin;

@FunctionalInterface
public interface GlobalConfigFactory {

    GlobalConfig create();
}
