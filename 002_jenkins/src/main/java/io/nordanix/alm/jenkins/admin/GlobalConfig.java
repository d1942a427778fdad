/*
 * Holds the plug-in's global settings, the ALM server list and the licence. The constructor reads
 * back what was saved with load(), and each setter writes with save() after changing its field.
 * The licence text is wrapped as a Secret when it is set.
 */
package io.nordanix.alm.jenkins.admin;

import hudson.Extension;
import hudson.util.Secret;

import io.nordanix.alm.jenkins.Messages;

import java.util.List;

import jenkins.model.GlobalConfiguration;

import org.kohsuke.stapler.DataBoundSetter;

/**
 * The plug-in's section of the system configuration: the ALM servers and the licence.
 */
@Extension
public class GlobalConfig extends GlobalConfiguration {

    private List<AlmServerConfig> almServers;
    private Secret licenseContent;

    public GlobalConfig() {
        load();
    }

    @Override
    public String getDisplayName() {
        return Messages.pluginDisplayName();
    }

    public List<AlmServerConfig> getAlmServers() {
        return almServers;
    }

    @DataBoundSetter
    public void setAlmServers(final List<AlmServerConfig> almServers) {
        // The list is stored as given, null included; GlobalConfigValidatorImpl refuses a null or
        // empty list only when it validates.
        this.almServers = almServers;
        save();
    }

    public Secret getLicenseContent() {
        return licenseContent;
    }

    @DataBoundSetter
    public void setLicenseContent(final String licenseContent) {
        this.licenseContent = Secret.fromString(licenseContent);
        save();
    }
}
