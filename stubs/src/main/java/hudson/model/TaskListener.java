package hudson.model;

import java.io.PrintStream;

/**
 * Stands in for the Jenkins API interface {@code hudson.model.TaskListener}: where a build step
 * logs.
 */
@FunctionalInterface
public interface TaskListener {

    PrintStream getLogger();
}
