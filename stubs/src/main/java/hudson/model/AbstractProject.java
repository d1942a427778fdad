package hudson.model;

/**
 * Stands in for the Jenkins API class {@code hudson.model.AbstractProject}: a job type that build
 * steps may apply to.
 */
public abstract class AbstractProject {
}
