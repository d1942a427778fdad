package hudson.remoting;

/**
 * Stands in for the Jenkins API interface {@code hudson.remoting.Future}: the outcome of a
 * callable.
 */
public interface Future<V> extends java.util.concurrent.Future<V> {
}
