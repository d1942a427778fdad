/*
 * Uploads a build's test reports to the ALM server, once for each upload entry on the publisher.
 * exportResults first reads and validates the global configuration. It then builds the shared
 * inputs once: the decrypted license content, the Jenkins proxy settings and the connection
 * parameters. For each entry it builds upload parameters and a callable, sends the callable over
 * the launcher's channel and waits for it before moving to the next entry. Collaborators sit in
 * fields that default to shared instances, and the package-private setters can swap them before
 * exportResults runs.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.AbortException;
import hudson.EnvVars;
import hudson.FilePath;
import hudson.Launcher;
import hudson.model.Run;
import hudson.model.TaskListener;
import hudson.remoting.Future;
import hudson.remoting.VirtualChannel;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.LicenseKeyOrContent;
import io.nordanix.alm.jenkins.Messages;
import io.nordanix.alm.jenkins.admin.GlobalConfig;
import io.nordanix.alm.jenkins.admin.GlobalConfigFactory;
import io.nordanix.alm.jenkins.admin.GlobalConfigFactoryImpl;
import io.nordanix.alm.jenkins.admin.GlobalConfigValidator;
import io.nordanix.alm.jenkins.admin.GlobalConfigValidatorImpl;
import io.nordanix.alm.jenkins.util.JenkinsSecretEncrypter;
import io.nordanix.alm.jenkins.util.PasswordEncrypter;
import io.nordanix.alm.jenkins.util.NordanixProxySettingsFactory;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;
import io.nordanix.commons.http.ProxySettings;

import java.io.IOException;
import java.util.List;
import java.util.function.Supplier;

import jenkins.model.Jenkins;

public class TestResultsExporter {

    /**
     * exportResults reads these fields only when it runs, so a setter takes effect for the next
     * call only if it is called before that call.
     */
    private NordanixCallableFactory nordanixCallableFactory = NordanixCallableFactoryImpl.THE_INSTANCE;
    private TestReportUploadParametersFactory testReportUploadParametersFactory = new TestReportUploadParametersFactoryImpl();
    private GlobalConfigFactory globalConfigFactory = GlobalConfigFactoryImpl.THE_INSTANCE;
    private GlobalConfigValidator globalConfigValidator = GlobalConfigValidatorImpl.THE_INSTANCE;
    private AlmConnectionParametersFactory almConnectionParametersFactory = AlmConnectionParametersFactoryImpl.THE_INSTANCE;
    private PasswordEncrypter passwordEncrypter = JenkinsSecretEncrypter.THE_INSTANCE;
    /**
     * A Supplier defers the Jenkins lookup until the proxy setting is needed, and
     * setJenkinsFactory can replace it.
     */
    private Supplier<Jenkins> jenkinsFactory = Jenkins::get;

    void setNordanixCallableFactory(final NordanixCallableFactory nordanixCallableFactory) {
        this.nordanixCallableFactory = nordanixCallableFactory;
    }

    void setTestReportUploadParametersFactory(final TestReportUploadParametersFactory testReportUploadParametersFactory) {
        this.testReportUploadParametersFactory = testReportUploadParametersFactory;
    }

    void setGlobalConfigFactory(final GlobalConfigFactory globalConfigFactory) {
        this.globalConfigFactory = globalConfigFactory;
    }

    void setGlobalConfigValidator(final GlobalConfigValidator globalConfigValidator) {
        this.globalConfigValidator = globalConfigValidator;
    }

    void setAlmConnectionParametersFactory(final AlmConnectionParametersFactory almConnectionParametersFactory) {
        this.almConnectionParametersFactory = almConnectionParametersFactory;
    }

    void setPasswordEncrypter(final PasswordEncrypter passwordEncrypter) {
        this.passwordEncrypter = passwordEncrypter;
    }

    void setJenkinsFactory(final Supplier<Jenkins> jenkinsFactory) {
        this.jenkinsFactory = jenkinsFactory;
    }

    /**
     * Returns normally when there are no entries, when every entry succeeds, or when failures are
     * tolerated. Throws AbortException when the channel is null, when the wait is interrupted, or
     * when failIfUploadFailed is set and an entry failed. In that last case the remaining entries
     * are still attempted first.
     */
    public void exportResults(final TestResultsPublisher publisher, final Run<?, ?> run, final EnvVars environment,
            final Launcher launcher, final TaskListener listener, final FilePath workspace) throws IOException {

        // The global config is validated before the job's entries are checked, so validation runs
        // even when the job has nothing to upload.
        final GlobalConfig globalConfig = globalConfigFactory.create();
        globalConfigValidator.validate(globalConfig);

        final List<TestResultsUploadConfiguration> jobConfigurations = publisher.getUploadConfigurations();
        if (jobConfigurations == null || jobConfigurations.isEmpty()) {
            listener.getLogger().println(Messages.noUploadConfigs());
            return;
        }

        // The callable can only reach the node that runs the build through this channel, so
        // without one the build aborts before any entry is tried.
        final VirtualChannel channel = launcher.getChannel();
        if (channel == null) {
            throw new AbortException(Messages.virtualChannelIsNull());
        }

        // The license, proxy and connection parameters do not depend on the entry, so they are
        // computed once here and reused in every iteration.
        final String licenseContent = passwordEncrypter.decrypt(globalConfig.getLicenseContent());
        final ProxySettings proxySettings = NordanixProxySettingsFactory.THE_INSTANCE.create(jenkinsFactory.get().getProxy());
        final AlmConnectionParameters almConnectionParameters = almConnectionParametersFactory.create(globalConfig, publisher, proxySettings, environment);

        // Set to false by a failing entry when failIfUploadFailed is on. It is checked only after
        // the loop, so later entries still run.
        boolean success = true;
        for (TestResultsUploadConfiguration uploadConfig : jobConfigurations) {
            try {
                final TestReportUploadParameters testReportUploadParameters = testReportUploadParametersFactory.create(uploadConfig, environment);
                final NordanixCallable nordanixCallable = nordanixCallableFactory.create(LicenseKeyOrContent.fromContent(licenseContent), almConnectionParameters,
                        testReportUploadParameters, environment.expand(uploadConfig.getResultFilePattern()), run.getId(), listener, workspace,
                        publisher.isDebugLogEnabled());

                // Starting the call and then waiting on get makes uploads strictly sequential, one
                // entry at a time.
                final Future<Void> future = channel.callAsync(nordanixCallable);
                try {
                    // A failure inside the callable surfaces here as an ExecutionException and
                    // lands in the generic catch below.
                    future.get();
                } catch (InterruptedException ex) {
                    // An interrupted wait requests cancellation of the remote call and aborts the
                    // build, instead of counting as an upload failure.
                    future.cancel(true);
                    throw new AbortException(Messages.jobAbortedByUser());
                }
            } catch (AbortException ex) {
                // Any AbortException raised in the try, including the interruption above, ends the
                // loop at once and skips the remaining entries.
                throw ex;
            } catch (Exception ex) {
                // Other failures go to the build log with their stack trace. The publisher flag
                // alone decides whether they fail the build.
                listener.getLogger().println(Messages.uploadErrorMessage(ex.getMessage()));
                ex.printStackTrace(listener.getLogger());
                if (publisher.isFailIfUploadFailed()) {
                    listener.getLogger().println(Messages.logFailIfUploadTrue());
                    success = false;
                } else {
                    listener.getLogger().println(Messages.logFailIfUploadFalse());
                }
            }
        }
        // Example: with three entries and the flag on, if entry 2 fails then entries 1 and 3 still
        // upload, and the build aborts here afterwards.
        if (!success) {
            throw new AbortException(Messages.uploadFailed());
        }
    }
}
