package hudson.remoting;

import java.io.Serializable;

/**
 * Stands in for the Jenkins API interface {@code hudson.remoting.Callable}: work sent over a
 * channel.
 */
public interface Callable<V, T extends Throwable> extends Serializable {

    V call() throws T;
}
