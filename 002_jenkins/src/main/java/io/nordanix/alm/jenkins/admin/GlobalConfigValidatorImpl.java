package io.nordanix.alm.jenkins.admin;

import hudson.util.Secret;

import io.nordanix.alm.jenkins.Messages;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Refuses a global configuration that an upload cannot work with.
 */
public enum GlobalConfigValidatorImpl implements GlobalConfigValidator {

    THE_INSTANCE;

    /**
     * @throws NullPointerException  when the configuration or its server list is missing
     * @throws IllegalStateException when there is no server, a server lacks its url or user or has
     *                               a malformed url, or the licence is missing
     */
    @Override
    public void validate(final GlobalConfig config) {
        if (config == null) {
            throw new NullPointerException(Messages.globalConfigurationIsNull());
        }
        final List<AlmServerConfig> almServers = config.getAlmServers();
        if (almServers == null) {
            throw new NullPointerException(Messages.almServersListIsNull());
        }
        if (almServers.isEmpty()) {
            throw new IllegalStateException(Messages.almServersListIsEmpty());
        }
        for (AlmServerConfig server : almServers) {
            if (StringUtils.isBlank(server.getUrl())) {
                throw new IllegalStateException(Messages.almUrlIsRequired());
            }
            if (StringUtils.isBlank(server.getUserName())) {
                throw new IllegalStateException(Messages.almUserIsRequired());
            }
            try {
                new URL(server.getUrl()).toURI();
            } catch (MalformedURLException | URISyntaxException ex) {
                throw new IllegalStateException(Messages.malformedAlmUrl(server.getUrl()), ex);
            }
        }
        if (StringUtils.isBlank(Secret.toString(config.getLicenseContent()))) {
            throw new IllegalStateException(Messages.licenseMissing());
        }
    }
}
