package hudson.tasks;

import hudson.model.AbstractProject;
import hudson.model.Descriptor;

/**
 * Stands in for the Jenkins API class {@code hudson.tasks.BuildStepDescriptor}: the descriptor of
 * a build step.
 */
public abstract class BuildStepDescriptor<T> extends Descriptor<T> {

    protected BuildStepDescriptor(final Class<? extends T> clazz) {
        super(clazz);
    }

    /**
     * @return whether the step is offered for jobs of that type
     */
    public abstract boolean isApplicable(Class<? extends AbstractProject> jobType);
}
