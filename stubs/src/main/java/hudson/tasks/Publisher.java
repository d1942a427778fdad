package hudson.tasks;

/**
 * Stands in for the Jenkins API class {@code hudson.tasks.Publisher}: a step that runs after the
 * build.
 */
public abstract class Publisher {
}
