/*
 * Supplies the plugin's user-facing text by key from one resource bundle tied to this class, so
 * callers never hard-code message strings. Every key has a pair of static methods. The plain
 * method formats the text at once. The underscore method returns a Localizable that keeps the
 * bundle, key and arguments and formats only when rendered, so the locale can be picked later. All
 * methods share the single bundle holder. Keys that take an argument pass it through to be
 * substituted into the bundle's pattern.
 */
package io.nordanix.alm.jenkins;

import org.jvnet.localizer.Localizable;
import org.jvnet.localizer.ResourceBundleHolder;
import org.kohsuke.accmod.Restricted;
import org.kohsuke.accmod.restrictions.NoExternalUse;

/**
 * Marks these accessors as internal to this plugin; the access-modifier checker used with Jenkins
 * flags calls from other code, so method names and keys here can change without breaking outside
 * users.
 */
@Restricted(NoExternalUse.class)
public class Messages {

    /**
     * The shared lookup for the bundle named after this class and found beside it on the
     * classpath; it is resolved once when the class loads and then reused by every accessor, while
     * the locale is chosen on each call.
     */
    private static final ResourceBundleHolder holder = ResourceBundleHolder.get(Messages.class);

    /**
     * Formats immediately in the current locale; the literal key must match a bundle entry
     * exactly, because renaming the method does not rename the key.
     */
    public static String testSetInvalid( ) {
        return holder.format("testSetInvalid");
    }

    /**
     * Deferred counterpart: nothing is looked up until the Localizable is rendered, so it can be
     * stored or passed along and later shown in whichever locale the viewer uses.
     */
    public static Localizable _testSetInvalid( ) {
        return new Localizable(holder, "testSetInvalid");
    }

    /**
     * The argument goes through MessageFormat into the pattern's first placeholder, so a number
     * such as 1234 can come out grouped as 1,234 in an English locale rather than as plain digits.
     */
    public static String uploadErrorMessage(Object arg1) {
        return holder.format("uploadErrorMessage", arg1);
    }

    /**
     * Holds the argument object itself rather than its text, so it is turned into a string only
     * when the message is finally rendered, and a mutable argument changed before then shows its
     * later state.
     */
    public static Localizable _uploadErrorMessage(Object arg1) {
        return new Localizable(holder, "uploadErrorMessage", arg1);
    }

    public static String almServersListIsNull( ) {
        return holder.format("almServersListIsNull");
    }

    public static Localizable _almServersListIsNull( ) {
        return new Localizable(holder, "almServersListIsNull");
    }

    public static String reportFormatNunit( ) {
        return holder.format("reportFormatNunit");
    }

    public static Localizable _reportFormatNunit( ) {
        return new Localizable(holder, "reportFormatNunit");
    }

    public static String logFailIfUploadFalse( ) {
        return holder.format("logFailIfUploadFalse");
    }

    public static Localizable _logFailIfUploadFalse( ) {
        return new Localizable(holder, "logFailIfUploadFalse");
    }

    public static String licenseActivatedSuccess( ) {
        return holder.format("licenseActivatedSuccess");
    }

    public static Localizable _licenseActivatedSuccess( ) {
        return new Localizable(holder, "licenseActivatedSuccess");
    }

    public static String reportFormatJunit( ) {
        return holder.format("reportFormatJunit");
    }

    public static Localizable _reportFormatJunit( ) {
        return new Localizable(holder, "reportFormatJunit");
    }

    public static String postBuildDisplayName( ) {
        return holder.format("postBuildDisplayName");
    }

    public static Localizable _postBuildDisplayName( ) {
        return new Localizable(holder, "postBuildDisplayName");
    }

    public static String reportFormatTestng( ) {
        return holder.format("reportFormatTestng");
    }

    public static Localizable _reportFormatTestng( ) {
        return new Localizable(holder, "reportFormatTestng");
    }

    public static String validAlmUrlFormat( ) {
        return holder.format("validAlmUrlFormat");
    }

    public static Localizable _validAlmUrlFormat( ) {
        return new Localizable(holder, "validAlmUrlFormat");
    }

    public static String reportFormatAllure( ) {
        return holder.format("reportFormatAllure");
    }

    public static Localizable _reportFormatAllure( ) {
        return new Localizable(holder, "reportFormatAllure");
    }

    public static String pluginDisplayName( ) {
        return holder.format("pluginDisplayName");
    }

    public static Localizable _pluginDisplayName( ) {
        return new Localizable(holder, "pluginDisplayName");
    }

    public static String defectResolvePolicyClose( ) {
        return holder.format("defectResolvePolicyClose");
    }

    public static Localizable _defectResolvePolicyClose( ) {
        return new Localizable(holder, "defectResolvePolicyClose");
    }

    /**
     * A null argument does not fail here; MessageFormat renders it as the word null in the
     * resulting text.
     */
    public static String pluginVersion(Object arg1) {
        return holder.format("pluginVersion", arg1);
    }

    public static Localizable _pluginVersion(Object arg1) {
        return new Localizable(holder, "pluginVersion", arg1);
    }

    public static String defectResolvePolicyNone( ) {
        return holder.format("defectResolvePolicyNone");
    }

    public static Localizable _defectResolvePolicyNone( ) {
        return new Localizable(holder, "defectResolvePolicyNone");
    }

    public static String uploadModeFull( ) {
        return holder.format("uploadModeFull");
    }

    public static Localizable _uploadModeFull( ) {
        return new Localizable(holder, "uploadModeFull");
    }

    /**
     * Substitution happens only if the bundle pattern has a placeholder for the argument; if the
     * pattern has none, the value is silently ignored.
     */
    public static String almServerDoesNotExist(Object arg1) {
        return holder.format("almServerDoesNotExist", arg1);
    }

    public static Localizable _almServerDoesNotExist(Object arg1) {
        return new Localizable(holder, "almServerDoesNotExist", arg1);
    }

    public static String reportFormatUft( ) {
        return holder.format("reportFormatUft");
    }

    public static Localizable _reportFormatUft( ) {
        return new Localizable(holder, "reportFormatUft");
    }

    /**
     * Because patterns go through MessageFormat, a single quote in the bundle entry acts as an
     * escape, so a literal apostrophe there must be doubled or the placeholder after it is not
     * filled.
     */
    public static String malformedAlmUrl(Object arg1) {
        return holder.format("malformedAlmUrl", arg1);
    }

    public static Localizable _malformedAlmUrl(Object arg1) {
        return new Localizable(holder, "malformedAlmUrl", arg1);
    }

    public static String almServerNameIsNull( ) {
        return holder.format("almServerNameIsNull");
    }

    public static Localizable _almServerNameIsNull( ) {
        return new Localizable(holder, "almServerNameIsNull");
    }

    public static String testLabPathInvalid( ) {
        return holder.format("testLabPathInvalid");
    }

    public static Localizable _testLabPathInvalid( ) {
        return new Localizable(holder, "testLabPathInvalid");
    }

    public static String reportFormatTestngSteps( ) {
        return holder.format("reportFormatTestngSteps");
    }

    public static Localizable _reportFormatTestngSteps( ) {
        return new Localizable(holder, "reportFormatTestngSteps");
    }

    public static String reportFormatJBehave( ) {
        return holder.format("reportFormatJBehave");
    }

    public static Localizable _reportFormatJBehave( ) {
        return new Localizable(holder, "reportFormatJBehave");
    }

    public static String defectCreatePolicyCreate( ) {
        return holder.format("defectCreatePolicyCreate");
    }

    public static Localizable _defectCreatePolicyCreate( ) {
        return new Localizable(holder, "defectCreatePolicyCreate");
    }

    public static String licenseMissing( ) {
        return holder.format("licenseMissing");
    }

    public static Localizable _licenseMissing( ) {
        return new Localizable(holder, "licenseMissing");
    }

    public static String testPlanPathInvalid( ) {
        return holder.format("testPlanPathInvalid");
    }

    public static Localizable _testPlanPathInvalid( ) {
        return new Localizable(holder, "testPlanPathInvalid");
    }

    /**
     * The single argument is the only part the caller supplies; the wording and its translations
     * live entirely in the bundle files.
     */
    public static String almCredentialsNotSet(Object arg1) {
        return holder.format("almCredentialsNotSet", arg1);
    }

    public static Localizable _almCredentialsNotSet(Object arg1) {
        return new Localizable(holder, "almCredentialsNotSet", arg1);
    }

    public static String jobAbortedByUser( ) {
        return holder.format("jobAbortedByUser");
    }

    public static Localizable _jobAbortedByUser( ) {
        return new Localizable(holder, "jobAbortedByUser");
    }

    /**
     * No arguments are passed, so if the bundle entry still contains a placeholder such as {0}, it
     * is printed literally in braces.
     */
    public static String uploadFailed() {
        return holder.format("uploadFailed");
    }

    public static Localizable _uploadFailed() {
        return new Localizable(holder, "uploadFailed");
    }

    public static String logFailIfUploadTrue( ) {
        return holder.format("logFailIfUploadTrue");
    }

    public static Localizable _logFailIfUploadTrue( ) {
        return new Localizable(holder, "logFailIfUploadTrue");
    }

    public static String almUserIsRequired( ) {
        return holder.format("almUserIsRequired");
    }

    public static Localizable _almUserIsRequired( ) {
        return new Localizable(holder, "almUserIsRequired");
    }

    /**
     * Looking up a key that is absent from the bundle fails at call time with a
     * MissingResourceException, not when this class loads.
     */
    public static String globalConfigurationIsNull() {
        return holder.format("globalConfigurationIsNull");
    }

    public static Localizable _globalConfigurationIsNull() {
        return new Localizable(holder, "globalConfigurationIsNull");
    }

    public static String almUrlIsNull(Object arg1) {
        return holder.format("almUrlIsNull", arg1);
    }

    public static Localizable _almUrlIsNull(Object arg1) {
        return new Localizable(holder, "almUrlIsNull", arg1);
    }

    public static String uploadModeTestPlan( ) {
        return holder.format("uploadModeTestPlan");
    }

    public static Localizable _uploadModeTestPlan( ) {
        return new Localizable(holder, "uploadModeTestPlan");
    }

    public static String noUploadConfigs() {
        return holder.format("noUploadConfigs");
    }

    public static Localizable _noUploadConfigs() {
        return new Localizable(holder, "noUploadConfigs");
    }

    public static String thisFieldIsRequired( ) {
        return holder.format("thisFieldIsRequired");
    }

    public static Localizable _thisFieldIsRequired( ) {
        return new Localizable(holder, "thisFieldIsRequired");
    }

    public static String startUpload( ) {
        return holder.format("startUpload");
    }

    public static Localizable _startUpload( ) {
        return new Localizable(holder, "startUpload");
    }

    public static String almServersListIsEmpty( ) {
        return holder.format("almServersListIsEmpty");
    }

    public static Localizable _almServersListIsEmpty( ) {
        return new Localizable(holder, "almServersListIsEmpty");
    }

    public static String virtualChannelIsNull() {
        return holder.format("virtualChannelIsNull");
    }

    public static Localizable _virtualChannelIsNull() {
        return new Localizable(holder, "virtualChannelIsNull");
    }

    public static String uploadModeTestLab( ) {
        return holder.format("uploadModeTestLab");
    }

    public static Localizable _uploadModeTestLab( ) {
        return new Localizable(holder, "uploadModeTestLab");
    }

    public static String reportFormatSerenity( ) {
        return holder.format("reportFormatSerenity");
    }

    public static Localizable _reportFormatSerenity( ) {
        return new Localizable(holder, "reportFormatSerenity");
    }

    public static String reportFormatCucumber( ) {
        return holder.format("reportFormatCucumber");
    }

    public static Localizable _reportFormatCucumber( ) {
        return new Localizable(holder, "reportFormatCucumber");
    }

    public static String defectCreatePolicyReopen( ) {
        return holder.format("defectCreatePolicyReopen");
    }

    public static Localizable _defectCreatePolicyReopen( ) {
        return new Localizable(holder, "defectCreatePolicyReopen");
    }

    public static String almUrlIsRequired( ) {
        return holder.format("almUrlIsRequired");
    }

    public static Localizable _almUrlIsRequired( ) {
        return new Localizable(holder, "almUrlIsRequired");
    }

    /**
     * Adding a message means adding both methods and a bundle entry, at least in the default
     * bundle, since other locales fall back to it when their own file lacks the key.
     */
    public static String defectCreatePolicyNone( ) {
        return holder.format("defectCreatePolicyNone");
    }

    public static Localizable _defectCreatePolicyNone( ) {
        return new Localizable(holder, "defectCreatePolicyNone");
    }

}
