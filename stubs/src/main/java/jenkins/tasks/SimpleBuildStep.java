package jenkins.tasks;

import hudson.EnvVars;
import hudson.FilePath;
import hudson.Launcher;
import hudson.model.Run;
import hudson.model.TaskListener;

import java.io.IOException;

/**
 * Stands in for the Jenkins API interface {@code jenkins.tasks.SimpleBuildStep}: a build step that
 * works on a build's workspace.
 */
public interface SimpleBuildStep {

    void perform(Run<?, ?> run, FilePath workspace, EnvVars env, Launcher launcher, TaskListener listener)
            throws InterruptedException, IOException;
}
