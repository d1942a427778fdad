/*
 * Holds the ALM address, credentials, domain and project that the REST client reads to build its
 * URLs and sign in. Only the proxy settings can change after construction, through the generated
 * setter.
 */
package io.nordanix.alm;

import io.nordanix.commons.http.ProxySettings;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Where and as whom to connect to ALM.
 */
@Getter
public class AlmConnectionParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String url;
    private final String userName;
    private final String password;
    private final String domain;
    private final String project;
    /**
     * Set this before a client is built, as AlmRestClient reads it only once, in its constructor.
     */
    @Setter
    private ProxySettings proxySettings;

    public AlmConnectionParameters(String url, String userName, String password, String domain, String project) {
        this.url = url;
        this.userName = userName;
        this.password = password;
        this.domain = domain;
        this.project = project;
    }
}
