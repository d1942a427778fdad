package hudson.tasks;

/**
 * Stands in for the Jenkins API class {@code hudson.tasks.Recorder}: a publisher that records the
 * build's results.
 */
public abstract class Recorder extends Publisher {
}
