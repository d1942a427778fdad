package io.nordanix.alm.jenkins.util;

import hudson.util.Secret;

/**
 * Keeps secret text as a Jenkins Secret; null text gives a Secret of "" and a null Secret gives "".
 */
public enum JenkinsSecretEncrypter implements PasswordEncrypter {

    THE_INSTANCE;

    @Override
    public Secret encrypt(final String text) {
        return Secret.fromString(text);
    }

    @Override
    public String decrypt(final Secret secret) {
        return Secret.toString(secret);
    }
}
