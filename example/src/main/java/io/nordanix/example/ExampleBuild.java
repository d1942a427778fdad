/*
 * Runs one upload outside a Jenkins server. It registers the plug-in with the version from the jar
 * manifest, registers a global configuration whose single server comes from the first three
 * arguments, and configures a full JUnit upload that creates defects and closes resolved ones. It
 * then runs the step over the folder named by the fourth argument. An AbortException is printed as
 * a failed build; any other exception ends main.
 */
package io.nordanix.example;

import hudson.AbortException;
import hudson.EnvVars;
import hudson.FilePath;
import hudson.Launcher;
import hudson.Plugin;
import hudson.PluginWrapper;
import hudson.model.Run;
import hudson.remoting.VirtualChannel;

import io.nordanix.alm.defect.CreatePolicy;
import io.nordanix.alm.defect.ResolvePolicy;
import io.nordanix.alm.jenkins.admin.AlmServerConfig;
import io.nordanix.alm.jenkins.admin.GlobalConfig;
import io.nordanix.alm.jenkins.testresults.DefectHandlingConfiguration;
import io.nordanix.alm.jenkins.testresults.TestResultsPublisher;
import io.nordanix.alm.jenkins.testresults.TestResultsUploadConfiguration;
import io.nordanix.alm.update.testreport.ReportFormat;
import io.nordanix.alm.update.testreport.UploadMode;

import java.io.File;
import java.util.List;

import jenkins.model.GlobalConfiguration;
import jenkins.model.Jenkins;

/**
 * Does Jenkins' part of a build around the step: installs the plug-in with the version that its build
 * wrote into the jar's manifest, registers the global configuration, configures the step as a job's
 * configuration would and runs it over a workspace of report files, printing the build log.
 * Arguments: ALM url, user, password, workspace folder.
 */
public final class ExampleBuild {

    private ExampleBuild() {
    }

    public static void main(String[] args) throws Exception {
        // Is null when the class is not loaded from a jar whose manifest has an implementation
        // version.
        String version = TestResultsPublisher.class.getPackage().getImplementationVersion();
        Jenkins.get().addPlugin(TestResultsPublisher.ALM_PLUGIN_NAME, new Plugin(new PluginWrapper(version)));
        GlobalConfig globalConfig = new GlobalConfig();
        // The server name must equal the one passed to setAlmServerName below; AlmServerConfig
        // trims the url before storing it.
        globalConfig.setAlmServers(List.of(new AlmServerConfig("local ALM", args[0], args[1], args[2])));
        globalConfig.setLicenseContent("licence of this Jenkins");
        GlobalConfiguration.register(globalConfig);

        DefectHandlingConfiguration defects = new DefectHandlingConfiguration();
        defects.setCreatePolicy(CreatePolicy.CREATE);
        defects.setCreateStatus("New");
        defects.setSeverity("2-Medium");
        defects.setResolvePolicy(ResolvePolicy.CLOSE);
        defects.setResolveStatus("Closed");
        TestResultsUploadConfiguration upload = new TestResultsUploadConfiguration();
        upload.setResultFilePattern("**/*.xml");
        upload.setReportFormat(ReportFormat.JUNIT);
        upload.setUploadMode(UploadMode.FULL);
        // The Java literal holds a single backslash, so with JOB_NAME=example-job this path
        // becomes Subject\example-job once expanded.
        upload.setTestPlanPath("Subject\\${JOB_NAME}");
        upload.setTestLabPath("Root\\${JOB_NAME}");
        upload.setTestSetName("Build ${BUILD_NUMBER}");
        upload.setRunFields("comments=Jenkins build ${BUILD_NUMBER}");
        upload.setDefectHandlingConfiguration(defects);

        TestResultsPublisher publisher = new TestResultsPublisher();
        publisher.setAlmServerName("local ALM");
        publisher.setDomain("DEFAULT");
        publisher.setProject("example");
        // With this flag set, a failed upload throws AbortException into the catch below instead
        // of only being logged.
        publisher.setFailIfUploadFailed(true);
        publisher.setUploadConfigurations(List.of(upload));

        // Supplies the values for the ${JOB_NAME} and ${BUILD_NUMBER} references above; for
        // example, the test set name becomes "Build 1".
        EnvVars environment = new EnvVars();
        environment.put("JOB_NAME", "example-job");
        environment.put("BUILD_NUMBER", "1");
        try {
            // The listener lambda sends the build log to standard output, and "Finished: SUCCESS"
            // is printed only when perform returns normally.
            publisher.perform(new Run<>("1"), new FilePath(new File(args[3])), environment, new Launcher(new VirtualChannel()), () -> System.out);
            System.out.println("Finished: SUCCESS");
        } catch (AbortException e) {
            System.out.println(e.getMessage());
            System.out.println("Finished: FAILURE");
        }
    }
}
