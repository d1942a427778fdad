package io.nordanix.alm.jenkins.testresults;

import io.nordanix.alm.NordanixAlm;

import java.io.Serializable;

/**
 * Defines a factory that creates an instance of {@link NordanixAlm}
 *
 */
public interface NordanixAlmFactory extends Serializable {

    /**
     * Serializable, so objects holding a factory can be serialized with it.
     */
    NordanixAlm create();
}
