/*
 * Singleton factory returning the GlobalConfig registered among Jenkins global configurations, or
 * null when none is registered.
 */
package io.nordanix.alm.jenkins.admin;

import jenkins.model.GlobalConfiguration;

public enum GlobalConfigFactoryImpl implements GlobalConfigFactory {
    THE_INSTANCE;

    @Override
    public GlobalConfig create() {
        return GlobalConfiguration.all().get(GlobalConfig.class);
    }
}
