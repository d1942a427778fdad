package io.nordanix.alm.jenkins.util;

import hudson.EnvVars;
import hudson.util.FormValidation;

import io.nordanix.alm.jenkins.Messages;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for the job's form fields.
 */
public final class NordanixUtils {

    private NordanixUtils() {
    }

    /**
     * Reads custom ALM fields, one "name=value" line each, with the build's variables expanded.
     *
     * @return the fields in their order, empty for blank text
     */
    public static Map<String, String> getCustomFields(final String text, final EnvVars environment) {
        final Map<String, String> fields = new LinkedHashMap<>();
        if (StringUtils.isBlank(text)) {
            return fields;
        }
        for (String line : text.split("\\R")) {
            if (StringUtils.isNotBlank(line)) {
                fields.put(environment.expand(StringUtils.substringBefore(line, "=").trim()),
                        environment.expand(StringUtils.substringAfter(line, "=").trim()));
            }
        }
        return fields;
    }

    /**
     * @return an error for a blank value, else ok
     */
    public static FormValidation validateRequiredField(final String value) {
        if (StringUtils.isBlank(value)) {
            return FormValidation.error(Messages.thisFieldIsRequired());
        }
        return FormValidation.ok();
    }
}
