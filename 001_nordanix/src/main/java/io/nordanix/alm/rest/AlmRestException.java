package io.nordanix.alm.rest;

import io.nordanix.alm.rest.dto.RestException;

/**
 * An error answer of ALM's REST API: its HTTP status and, when ALM sent one, its {@code QCRestException}.
 */
public class AlmRestException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int statusCode;
    private final transient RestException restException;

    AlmRestException(int statusCode, String message, RestException restException) {
        super(message);
        this.statusCode = statusCode;
        this.restException = restException;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public RestException getRestException() {
        return restException;
    }
}
