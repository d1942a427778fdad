/*
 * Checks that GlobalConfigValidatorImpl refuses each kind of incomplete global configuration with
 * the expected exception type and message. The cases run in the same order as the checks inside
 * validate.
 */
package io.nordanix.alm.jenkins.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.nordanix.alm.jenkins.Messages;

import java.util.List;

import org.junit.jupiter.api.Test;

class GlobalConfigValidatorImplTest {

    /**
     * Uses the same setters as the configuration form, so values pass through Secret wrapping and
     * AlmServerConfig trimming as they would in use.
     */
    private static GlobalConfig config(final List<AlmServerConfig> servers, final String licence) {
        final GlobalConfig config = new GlobalConfig();
        config.setAlmServers(servers);
        config.setLicenseContent(licence);
        return config;
    }

    /**
     * The message is compared as well as the type, which shows exactly which check fired.
     */
    private static void assertRefused(final Class<? extends RuntimeException> type, final String message,
            final GlobalConfig config) {
        assertEquals(message, assertThrows(type, () -> GlobalConfigValidatorImpl.THE_INSTANCE.validate(config)).getMessage());
    }

    @Test
    void refusesIncompleteConfiguration() {
        assertRefused(NullPointerException.class, Messages.globalConfigurationIsNull(), null);
        assertRefused(NullPointerException.class, Messages.almServersListIsNull(), config(null, "l"));
        assertRefused(IllegalStateException.class, Messages.almServersListIsEmpty(), config(List.of(), "l"));
        // A url of a single space is trimmed to "" and fails the blank-url check before the user
        // is looked at.
        assertRefused(IllegalStateException.class, Messages.almUrlIsRequired(),
                config(List.of(new AlmServerConfig("a", " ", "u", "p")), "l"));
        assertRefused(IllegalStateException.class, Messages.almUserIsRequired(),
                config(List.of(new AlmServerConfig("a", "http://localhost/qcbin", null, "p")), "l"));
        // A url with no scheme makes new URL throw MalformedURLException, which validate wraps
        // with the url in its message.
        assertRefused(IllegalStateException.class, Messages.malformedAlmUrl("localhost/qcbin"),
                config(List.of(new AlmServerConfig("a", "localhost/qcbin", "u", "p")), "l"));
        // A null licence becomes a Secret of "", so only the final licence check fails.
        assertRefused(IllegalStateException.class, Messages.licenseMissing(),
                config(List.of(new AlmServerConfig("a", "http://localhost/qcbin", "u", "p")), null));
    }
}
