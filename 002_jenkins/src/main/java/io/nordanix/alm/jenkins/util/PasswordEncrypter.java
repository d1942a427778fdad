package io.nordanix.alm.jenkins.util;

import hudson.util.Secret;

/**
 * Turns secret text into a Secret and back.
 */
public interface PasswordEncrypter {

    Secret encrypt(String text);

    String decrypt(Secret secret);
}
