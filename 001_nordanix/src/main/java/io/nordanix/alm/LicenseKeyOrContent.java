/*
 * Wraps the licence text that the licence check posts to its server. The private constructor
 * leaves the static factory as the only way to build one.
 */
package io.nordanix.alm;

import java.io.Serializable;

/**
 * The licence that an upload presents to the licence server.
 */
public final class LicenseKeyOrContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String content;

    private LicenseKeyOrContent(String content) {
        this.content = content;
    }

    public static LicenseKeyOrContent fromContent(String content) {
        return new LicenseKeyOrContent(content);
    }

    public String getContent() {
        return content;
    }
}
