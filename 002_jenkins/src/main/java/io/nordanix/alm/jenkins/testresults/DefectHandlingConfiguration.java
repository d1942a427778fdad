package io.nordanix.alm.jenkins.testresults;

import io.nordanix.alm.defect.CreatePolicy;
import io.nordanix.alm.defect.ResolvePolicy;

import java.io.Serializable;

import org.kohsuke.stapler.DataBoundConstructor;
import org.kohsuke.stapler.DataBoundSetter;

/**
 * Defect fields configuration
 *
 */
public class DefectHandlingConfiguration implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay compatible while the field set is
     * unchanged.
     */
    private static final long serialVersionUID = 7965319328352238609L;

    private CreatePolicy createPolicy;
    /**
     * Status and severity are kept as raw text. Build variables in them are expanded only when
     * defect parameters are created from this configuration.
     */
    private String createStatus;
    private String severity;
    private String reopenStatus;
    /**
     * The two policies are passed to the DefectParameters constructor together and are never
     * expanded.
     */
    private ResolvePolicy resolvePolicy;
    private String resolveStatus;
    /**
     * Custom field strings hold one name=value pair per line. They are parsed, with variable
     * expansion, only when defect parameters are built.
     */
    private String createFields;
    private String reopenFields;
    private String resolveFields;

    /**
     * Constructor
     */
    @DataBoundConstructor
    public DefectHandlingConfiguration() {
    }

    /**
     * Returns defect creation policy
     *
     * @return CreatePolicy
     */
    public CreatePolicy getCreatePolicy() {
        return createPolicy;
    }

    /**
     * Sets defect creation policy field value
     *
     * @param createPolicy  Defect creation policy
     */
    @DataBoundSetter
    public void setCreatePolicy(CreatePolicy createPolicy) {
        // Setters accept any value, including null, without validation.
        this.createPolicy = createPolicy;
    }

    /**
     * Returns create status value
     *
     * @return create status value
     */
    public String getCreateStatus() {
        return createStatus;
    }

    /**
     * Sets create status value
     *
     * @param createStatus  Create status value
     */
    @DataBoundSetter
    public void setCreateStatus(final String createStatus) {
        this.createStatus = createStatus;
    }

    /**
     * Returns severity value
     *
     * @return severity value
     */
    public String getSeverity() {
        return severity;
    }

    /**
     * Sets severity value
     *
     * @param severity  Severity value
     */
    @DataBoundSetter
    public void setSeverity(final String severity) {
        this.severity = severity;
    }

    /**
     * Returns re-open status value
     *
     * @return reopenStatus  Reopen status value
     */
    public String getReopenStatus() {
        return reopenStatus;
    }

    /**
     * Sets re-open status value
     *
     * @param reopenStatus  Reopen status value
     */
    @DataBoundSetter
    public void setReopenStatus(final String reopenStatus) {
        this.reopenStatus = reopenStatus;
    }

    /**
     * Returns resolve policy
     *
     * @return ResolvePolicy
     */
    public ResolvePolicy getResolvePolicy() {
        return resolvePolicy;
    }

    /**
     * Sets resolve policy
     *
     * @param resolvePolicy  Resolve policy
     */
    @DataBoundSetter
    public void setResolvePolicy(ResolvePolicy resolvePolicy) {
        this.resolvePolicy = resolvePolicy;
    }

    /**
     * Returns resolve status value
     *
     * @return resolveStatus  Resolve status value
     */
    public String getResolveStatus() {
        return resolveStatus;
    }

    /**
     * Sets resolve status value
     *
     * @param resolveStatus  Resolve status value
     */
    @DataBoundSetter
    public void setResolveStatus(final String resolveStatus) {
        this.resolveStatus = resolveStatus;
    }

    /**
     * Returns custom fields for the defect creation
     *
     * @return custom fields ("name1=value1\nname2=value2..." format)
     */
    public String getCreateFields() {
        return createFields;
    }

    /**
     * Sets custom fields that are supplied for defect creation
     *
     * @param createFields   Create fields ("name1=value1\nname2=value2..." format)
     */
    @DataBoundSetter
    public void setCreateFields(final String createFields) {
        this.createFields = createFields;
    }

    /**
     * Returns custom fields for the defect re-open
     *
     * @return custom fields ("name1=value1\nname2=value2..." format)
     */
    public String getReopenFields() {
        return reopenFields;
    }

    /**
     * Sets custom fields that are supplied for defect re-open
     *
     * @param reopenFields   Re-open fields ("name1=value1\nname2=value2..." format)
     */
    @DataBoundSetter
    public void setReopenFields(final String reopenFields) {
        this.reopenFields = reopenFields;
    }

    /**
     * Returns custom fields for the defect resolve
     *
     * @return custom fields ("name1=value1\nname2=value2..." format)
     */
    public String getResolveFields() {
        return resolveFields;
    }

    /**
     * Sets custom fields for the defect resolve
     *
     * @param resolveFields   Resolve fields ("name1=value1\nname2=value2..." format)
     */
    @DataBoundSetter
    public void setResolveFields(final String resolveFields) {
        this.resolveFields = resolveFields;
    }

}
