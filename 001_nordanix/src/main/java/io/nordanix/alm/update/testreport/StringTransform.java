/*
 * Maps one string to another; its single abstract method allows lambdas.
 */
package io.nordanix.alm.update.testreport;

public interface StringTransform {
    String apply(String value);
}
