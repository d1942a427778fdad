package io.nordanix.alm;

import java.util.List;

/**
 * A container of suites.
 */
public interface k {

    List<i> b();

    void a(i suite);
}
