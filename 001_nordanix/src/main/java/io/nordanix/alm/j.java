package io.nordanix.alm;

import java.util.List;

/**
 * A container of test cases.
 */
public interface j {

    List<m> a();

    void a(m testCase);
}
