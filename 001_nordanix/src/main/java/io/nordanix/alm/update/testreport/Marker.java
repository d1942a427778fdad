/*
 * Empty package-private class with no fields or methods.
 */
package io.nordanix.alm.update.testreport;

class Marker {
}
