package jenkins.security;

import hudson.remoting.Callable;

/**
 * Stands in for the Jenkins API class {@code jenkins.security.MasterToSlaveCallable}: a callable
 * that the controller sends to an agent.
 */
public abstract class MasterToSlaveCallable<V, T extends Throwable> implements Callable<V, T> {

    private static final long serialVersionUID = 1L;
}
