/*
 * Holds a job's ALM upload settings as a build-step recorder, filled from the job form or a
 * pipeline through Stapler data binding. perform logs a banner, the plugin version and a start
 * line, then creates a TestResultsExporter and passes itself in. The exporter reads the upload
 * entries and the failIfUploadFailed and debugLogEnabled flags back through the getters. The
 * nested descriptor serves the configuration form: label maps for the enum choices, the ALM
 * servers from the global configuration, and POST-only required-field checks.
 */
package io.nordanix.alm.jenkins.testresults;

import com.google.common.collect.ImmutableMap;

import edu.umd.cs.findbugs.annotations.NonNull;

import hudson.EnvVars;
import hudson.Extension;
import hudson.FilePath;
import hudson.Launcher;
import hudson.Plugin;
import hudson.Util;
import hudson.model.AbstractProject;
import hudson.model.Run;
import hudson.model.TaskListener;
import hudson.tasks.BuildStepDescriptor;
import hudson.tasks.Publisher;
import hudson.tasks.Recorder;
import hudson.util.FormValidation;
import hudson.util.Secret;

import io.nordanix.alm.defect.CreatePolicy;
import io.nordanix.alm.defect.ResolvePolicy;
import io.nordanix.alm.jenkins.Messages;
import io.nordanix.alm.jenkins.admin.AlmServerConfig;
import io.nordanix.alm.jenkins.admin.GlobalConfigFactory;
import io.nordanix.alm.jenkins.admin.GlobalConfigFactoryImpl;
import io.nordanix.alm.jenkins.util.JenkinsSecretEncrypter;
import io.nordanix.alm.jenkins.util.PasswordEncrypter;
import io.nordanix.alm.jenkins.util.NordanixUtils;
import io.nordanix.alm.update.testreport.ReportFormat;
import io.nordanix.alm.update.testreport.UploadMode;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import jenkins.model.Jenkins;
import jenkins.tasks.SimpleBuildStep;

import org.apache.commons.lang3.StringUtils;
import org.jenkinsci.Symbol;
import org.kohsuke.stapler.DataBoundConstructor;
import org.kohsuke.stapler.DataBoundSetter;
import org.kohsuke.stapler.QueryParameter;
import org.kohsuke.stapler.verb.POST;

public class TestResultsPublisher extends Recorder implements SimpleBuildStep {

    /**
     * Used to look up the installed plugin for its version. When that lookup returns null, UNKNOWN
     * is logged instead.
     */
    public static final String ALM_PLUGIN_NAME = "alm-jenkins-plugin";
    public static final String UNKNOWN = "unknown";

    /**
     * These immutable label maps back the descriptor's choice getters. ImmutableMap iterates in
     * insertion order, so the order of the put calls is the order in which the options are listed.
     */
    private static final Map<ReportFormat, String> TEST_REPORT_FORMATS = ImmutableMap.<ReportFormat, String>builder()
            .put(ReportFormat.ALLURE, Messages.reportFormatAllure())
            .put(ReportFormat.CUCUMBER, Messages.reportFormatCucumber())
            .put(ReportFormat.JBEHAVE, Messages.reportFormatJBehave())
            .put(ReportFormat.JUNIT, Messages.reportFormatJunit())
            .put(ReportFormat.NUNIT, Messages.reportFormatNunit())
            .put(ReportFormat.SERENITY, Messages.reportFormatSerenity())
            .put(ReportFormat.TESTNG, Messages.reportFormatTestng())
            .put(ReportFormat.TESTNG_STEPS, Messages.reportFormatTestngSteps())
            .put(ReportFormat.UFT, Messages.reportFormatUft())
            .build();
    private static final Map<UploadMode, String> UPLOAD_MODES = ImmutableMap.<UploadMode, String>builder()
            .put(UploadMode.FULL, Messages.uploadModeFull())
            .put(UploadMode.TEST_PLAN, Messages.uploadModeTestPlan())
            .put(UploadMode.TEST_LAB, Messages.uploadModeTestLab())
            .build();
    private static final Map<CreatePolicy, String> DEFECT_CREATE_POLICIES = ImmutableMap.<CreatePolicy, String>builder()
            .put(CreatePolicy.NONE, Messages.defectCreatePolicyNone())
            .put(CreatePolicy.CREATE, Messages.defectCreatePolicyCreate())
            .put(CreatePolicy.REOPEN, Messages.defectCreatePolicyReopen())
            .build();
    private static final Map<ResolvePolicy, String> DEFECT_RESOLVE_POLICIES = ImmutableMap.<ResolvePolicy, String>builder()
            .put(ResolvePolicy.NONE, Messages.defectResolvePolicyNone())
            .put(ResolvePolicy.CLOSE, Messages.defectResolvePolicyClose())
            .build();

    /**
     * Used only by setOverriddenPassword to turn the plain form value into a Secret.
     */
    private final PasswordEncrypter passwordEncrypter = JenkinsSecretEncrypter.THE_INSTANCE;

    private String almServerName;
    private String domain;
    private String project;
    private String overriddenUserName;
    /**
     * Null means no override password; otherwise it holds the encrypted Secret built by the
     * setter.
     */
    private Secret overriddenPassword;
    private boolean failIfUploadFailed;
    private boolean debugLogEnabled;
    private List<TestResultsUploadConfiguration> uploadConfigurations;
    /**
     * Transient, so it is not saved with the job configuration. setExporterFactory can replace it.
     */
    private transient TestResultsExporterFactory exporterFactory = TestResultsExporterFactoryImpl.THE_INSTANCE;

    @DataBoundConstructor
    public TestResultsPublisher() {
        // NOOP
    }

    void setExporterFactory(final TestResultsExporterFactory exporterFactory) {
        this.exporterFactory = exporterFactory;
    }

    /**
     * An AbortException from the exporter is an IOException and propagates out of this method.
     */
    @Override
    public void perform(@NonNull final Run<?, ?> run, @NonNull final FilePath workspace, @NonNull final EnvVars env,
            @NonNull final Launcher launcher, @NonNull final TaskListener listener) throws InterruptedException, IOException {
        listener.getLogger().println(" ____         _  _   __  _                 \n"
                + "|  _ \\  __ _ (_)| | / _|| |  ___ __      __\n"
                + "| |_) |/ _` || || || |_ | | / _ \\\\ \\ /\\ / /\n"
                + "|  _ <| (_| || || ||  _|| || (_) |\\ V  V / \n"
                + "|_| \\_\\\\__,_||_||_||_|  |_| \\___/  \\_/\\_/  \n                                           ");
        final Jenkins jenkins = Jenkins.get();
        final Plugin nordanixPlugin = jenkins.getPlugin(ALM_PLUGIN_NAME);
        // getPlugin returns null when no plugin with that name is loaded, which is why the
        // fallback is needed.
        final String pluginVersion = nordanixPlugin != null ? nordanixPlugin.getWrapper().getVersion() : UNKNOWN;
        listener.getLogger().println(Messages.pluginVersion(pluginVersion));
        listener.getLogger().println(Messages.startUpload());

        // the transient field is not restored on deserialization, so fall back to the default factory
        if (exporterFactory == null) {
            exporterFactory = TestResultsExporterFactoryImpl.THE_INSTANCE;
        }
        // A fresh exporter per run, so each build starts with the exporter's default
        // collaborators.
        final TestResultsExporter exporter = exporterFactory.create();
        exporter.exportResults(this, run, env, launcher, listener, workspace);
    }

    public String getAlmServerName() {
        return almServerName;
    }

    /**
     * The text setters pass their values through Util.fixEmptyAndTrim: " DEMO " is stored as
     * "DEMO", while "" or "   " are stored as null. The getters therefore return null, never a
     * blank string.
     */
    @DataBoundSetter
    public void setAlmServerName(final String almServerName) {
        this.almServerName = Util.fixEmptyAndTrim(almServerName);
    }

    public String getDomain() {
        return domain;
    }

    @DataBoundSetter
    public void setDomain(final String domain) {
        this.domain = Util.fixEmptyAndTrim(domain);
    }

    public String getProject() {
        return project;
    }

    @DataBoundSetter
    public void setProject(final String project) {
        this.project = Util.fixEmptyAndTrim(project);
    }

    public String getOverriddenUserName() {
        return overriddenUserName;
    }

    @DataBoundSetter
    public void setOverriddenUserName(final String overriddenUserName) {
        this.overriddenUserName = Util.fixEmptyAndTrim(overriddenUserName);
    }

    public Secret getOverriddenPassword() {
        return overriddenPassword;
    }

    /**
     * A null or empty value clears the override. Anything else is encrypted at once, so only the
     * Secret is kept and the getter returns that Secret.
     */
    @DataBoundSetter
    public void setOverriddenPassword(final String overriddenPassword) {
        if (StringUtils.isEmpty(overriddenPassword)) {
            this.overriddenPassword = null;
        } else {
            this.overriddenPassword = passwordEncrypter.encrypt(overriddenPassword);
        }
    }

    public boolean isFailIfUploadFailed() {
        return failIfUploadFailed;
    }

    @DataBoundSetter
    public void setFailIfUploadFailed(final boolean failIfUploadFailed) {
        this.failIfUploadFailed = failIfUploadFailed;
    }

    public boolean isDebugLogEnabled() {
        return debugLogEnabled;
    }

    @DataBoundSetter
    public void setDebugLogEnabled(final boolean debugLogEnabled) {
        this.debugLogEnabled = debugLogEnabled;
    }

    public List<TestResultsUploadConfiguration> getUploadConfigurations() {
        return uploadConfigurations;
    }

    /**
     * The list is stored as passed. A null or empty list makes the exporter log a message and
     * upload nothing.
     */
    @DataBoundSetter
    public void setUploadConfigurations(final List<TestResultsUploadConfiguration> uploadConfigurations) {
        this.uploadConfigurations = uploadConfigurations;
    }

    /**
     * Default exporter factory as an enum singleton. Each create call returns a new
     * TestResultsExporter.
     */
    enum TestResultsExporterFactoryImpl implements TestResultsExporterFactory {
        THE_INSTANCE;

        @Override
        public TestResultsExporter create() {
            return new TestResultsExporter();
        }
    }

    @Extension
    @Symbol("nordanixAlm")
    public static final class DescriptorImpl extends BuildStepDescriptor<Publisher> {

        /**
         * Transient and injected through the second constructor. getAlmServerNames asks it for a
         * new global config on every call.
         */
        private final transient GlobalConfigFactory globalConfigFactory;

        public DescriptorImpl() {
            this(GlobalConfigFactoryImpl.THE_INSTANCE);
        }

        /**
         * load() runs after the factory is assigned and restores the descriptor's saved state.
         */
        public DescriptorImpl(final GlobalConfigFactory globalConfigFactory) {
            super(TestResultsPublisher.class);
            this.globalConfigFactory = globalConfigFactory;
            load();
        }

        /**
         * Returning true offers this recorder to every project type.
         */
        @Override
        public boolean isApplicable(final Class<? extends AbstractProject> jobType) {
            return true;
        }

        @Nonnull
        @Override
        public String getDisplayName() {
            return Messages.postBuildDisplayName();
        }

        /**
         * Building the config on each call means the list reflects the current administrator
         * settings whenever the form asks for it.
         */
        public List<AlmServerConfig> getAlmServerNames() {
            return globalConfigFactory.create().getAlmServers();
        }

        /**
         * The descriptor getters return the shared immutable maps themselves, so callers cannot
         * alter them.
         */
        public Map<ReportFormat, String> getReportFormats() {
            return TEST_REPORT_FORMATS;
        }

        public Map<UploadMode, String> getUploadModes() {
            return UPLOAD_MODES;
        }

        public Map<CreatePolicy, String> getDefectCreatePolicies() {
            return DEFECT_CREATE_POLICIES;
        }

        public Map<ResolvePolicy, String> getDefectResolvePolicies() {
            return DEFECT_RESOLVE_POLICIES;
        }

        /**
         * Form checks accept only POST. Each one only enforces a required value through
         * NordanixUtils.
         */
        @POST
        public FormValidation doCheckDomain(@QueryParameter final String domain) {
            return NordanixUtils.validateRequiredField(domain);
        }

        @POST
        public FormValidation doCheckProject(@QueryParameter final String project) {
            return NordanixUtils.validateRequiredField(project);
        }

        @POST
        public FormValidation doCheckTestPlanPath(@QueryParameter final String testPlanPath) {
            return NordanixUtils.validateRequiredField(testPlanPath);
        }

        @POST
        public FormValidation doCheckTestLabPath(@QueryParameter final String testLabPath) {
            return NordanixUtils.validateRequiredField(testLabPath);
        }

        @POST
        public FormValidation doCheckTestSetName(@QueryParameter final String testSetName) {
            return NordanixUtils.validateRequiredField(testSetName);
        }
    }

    /**
     * Because it extends Serializable, a lambda assigned to this type is serializable. create must
     * return an exporter ready for exportResults.
     */
    @FunctionalInterface
    interface TestResultsExporterFactory extends Serializable {

        TestResultsExporter create();
    }
}
