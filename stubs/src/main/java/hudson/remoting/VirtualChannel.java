package hudson.remoting;

import java.util.concurrent.FutureTask;

/**
 * Stands in for the Jenkins API interface {@code hudson.remoting.VirtualChannel} (a class here): runs
 * callables in this process.
 */
public class VirtualChannel {

    /**
     * Runs the callable now; its result or failure is in the returned future.
     */
    public <V, T extends Throwable> Future<V> callAsync(final Callable<V, T> callable) {
        final Outcome<V> outcome = new Outcome<>(() -> {
            try {
                return callable.call();
            } catch (Exception | Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new Exception(ex);
            }
        });
        outcome.run();
        return outcome;
    }

    /**
     * A future over a task.
     */
    private static final class Outcome<V> extends FutureTask<V> implements Future<V> {

        Outcome(final java.util.concurrent.Callable<V> task) {
            super(task);
        }
    }
}
