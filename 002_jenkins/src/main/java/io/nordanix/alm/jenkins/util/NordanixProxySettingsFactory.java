package io.nordanix.alm.jenkins.util;

import hudson.ProxyConfiguration;
import hudson.util.Secret;

import io.nordanix.commons.http.ProxySettings;

/**
 * Turns the proxy that Jenkins is set to use into the core library's proxy settings.
 */
public enum NordanixProxySettingsFactory {

    THE_INSTANCE;

    /**
     * @return the HTTP proxy settings, null when Jenkins has no proxy
     */
    public ProxySettings create(final ProxyConfiguration proxy) {
        if (proxy == null) {
            return null;
        }
        return new ProxySettings("http", proxy.name, proxy.port, proxy.getUserName(),
                Secret.toString(proxy.getSecretPassword()));
    }
}
