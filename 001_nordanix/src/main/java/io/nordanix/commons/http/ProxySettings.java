/*
 * Holds a proxy's protocol, host, port, user name and password, set once through the all-arguments
 * constructor and read through getters.
 */
package io.nordanix.commons.http;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The proxy that connections go through.
 */
@Getter
@AllArgsConstructor
public class ProxySettings implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String protocol;
    private final String host;
    private final int port;
    private final String userName;
    private final String password;
}
