/*
 * Returns whatever NordanixAlm.get() supplies, behind the serializable factory interface, through
 * a single enum constant.
 */
package io.nordanix.alm.jenkins.testresults;

import io.nordanix.alm.NordanixAlm;

/**
 * Default implementation of NordanixAlmFactory
 *
 */
public enum NordanixAlmFactoryImpl implements NordanixAlmFactory {

    THE_INSTANCE;

    private static final long serialVersionUID = 4013353535789184106L;

    @Override
    public NordanixAlm create() {
        return NordanixAlm.get();
    }
}
