package io.nordanix.alm.update.testreport;

/* Marker parameter type for the package-visible constructors
 * that delegate to the private constructors of the test case handlers. */
class AccessMarker {
}
