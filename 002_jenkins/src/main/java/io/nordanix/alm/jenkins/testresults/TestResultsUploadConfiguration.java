/*
 * Describes one upload entry of the publisher: where the result files are, their report format,
 * the target plan and lab locations, the field-value strings, the upload mode, grouping, and
 * defect handling. Stapler builds it with the no-arg constructor and then calls the
 * @DataBoundSetter methods. Each String setter normalizes its value with Util.fixEmptyAndTrim. The
 * exporter expands the result file pattern against the build environment and passes the whole
 * entry to its upload-parameters factory.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.Util;

import io.nordanix.alm.update.testreport.ReportFormat;
import io.nordanix.alm.update.testreport.UploadMode;

import java.io.Serializable;

import org.kohsuke.stapler.DataBoundConstructor;
import org.kohsuke.stapler.DataBoundSetter;

public class TestResultsUploadConfiguration implements Serializable {

    /**
     * A fixed serial version lets instances written earlier still deserialize. Changing it makes
     * existing serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -4503171011045110079L;

    /**
     * May contain ${VAR} references, which the exporter expands against the build environment
     * before use.
     */
    private String resultFilePattern;
    private ReportFormat reportFormat;
    private String testPlanPath;
    private String testLabPath;
    private String testSetName;
    /**
     * The field strings are kept as raw trimmed text; nothing in this class parses or validates
     * them.
     */
    private String testFields;
    private String testSetFields;
    private String runFields;
    private String designStepFields;
    private String runStepFields;
    private String testInstanceFields;
    /**
     * The enums, the boolean and the nested configuration are stored exactly as given, with no
     * default, so an unbound enum stays null.
     */
    private UploadMode uploadMode;
    private boolean disableGrouping;
    /**
     * Null unless the form or pipeline binds a defect handling block.
     */
    private DefectHandlingConfiguration defectHandlingConfiguration;

    /**
     * Every field stays unset until its setter is called, because the constructor assigns nothing.
     */
    @DataBoundConstructor
    public TestResultsUploadConfiguration() {
        // NOOP
    }

    public DefectHandlingConfiguration getDefectHandlingConfiguration() {
        return defectHandlingConfiguration;
    }

    @DataBoundSetter
    public void setDefectHandlingConfiguration(final DefectHandlingConfiguration defectHandlingConfiguration) {
        this.defectHandlingConfiguration = defectHandlingConfiguration;
    }

    public String getTestLabPath() {
        return testLabPath;
    }

    @DataBoundSetter
    public void setTestLabPath(final String testLabPath) {
        // Blank input becomes null, e.g. "  " is stored as null and " Root\Lab " as "Root\Lab".
        this.testLabPath = Util.fixEmptyAndTrim(testLabPath);
    }

    public String getTestSetName() {
        return testSetName;
    }

    @DataBoundSetter
    public void setTestSetName(final String testSetName) {
        this.testSetName = Util.fixEmptyAndTrim(testSetName);
    }

    public ReportFormat getReportFormat() {
        return reportFormat;
    }

    @DataBoundSetter
    public void setReportFormat(final ReportFormat reportFormat) {
        // Stored without a null check, so getReportFormat returns null when no format was bound.
        this.reportFormat = reportFormat;
    }

    public UploadMode getUploadMode() {
        return uploadMode;
    }

    @DataBoundSetter
    public void setUploadMode(final UploadMode uploadMode) {
        this.uploadMode = uploadMode;
    }

    public String getTestPlanPath() {
        return testPlanPath;
    }

    @DataBoundSetter
    public void setTestPlanPath(final String testPlanPath) {
        this.testPlanPath = Util.fixEmptyAndTrim(testPlanPath);
    }

    public String getResultFilePattern() {
        return resultFilePattern;
    }

    @DataBoundSetter
    public void setResultFilePattern(final String resultFilePattern) {
        this.resultFilePattern = Util.fixEmptyAndTrim(resultFilePattern);
    }

    public boolean isDisableGrouping() {
        return disableGrouping;
    }

    @DataBoundSetter
    public void setDisableGrouping(final boolean disableGrouping) {
        // Primitive boolean, so it reads false when the setter is never called.
        this.disableGrouping = disableGrouping;
    }

    public String getTestFields() {
        return testFields;
    }

    @DataBoundSetter
    public void setTestFields(final String testFields) {
        // The field setters from here to the end share one rule: a value that is empty after
        // trimming is stored as null, not as "".
        this.testFields = Util.fixEmptyAndTrim(testFields);
    }

    public String getRunStepFields() {
        return runStepFields;
    }

    @DataBoundSetter
    public void setRunStepFields(final String runStepFields) {
        this.runStepFields = Util.fixEmptyAndTrim(runStepFields);
    }

    public String getDesignStepFields() {
        return designStepFields;
    }

    @DataBoundSetter
    public void setDesignStepFields(final String designStepFields) {
        this.designStepFields = Util.fixEmptyAndTrim(designStepFields);
    }

    public String getRunFields() {
        return runFields;
    }

    @DataBoundSetter
    public void setRunFields(final String runFields) {
        this.runFields = Util.fixEmptyAndTrim(runFields);
    }

    public String getTestSetFields() {
        return testSetFields;
    }

    @DataBoundSetter
    public void setTestSetFields(final String testSetFields) {
        this.testSetFields = Util.fixEmptyAndTrim(testSetFields);
    }

    public String getTestInstanceFields() {
        return testInstanceFields;
    }

    @DataBoundSetter
    public void setTestInstanceFields(final String testInstanceFields) {
        this.testInstanceFields = Util.fixEmptyAndTrim(testInstanceFields);
    }
}
