/*
 * Carries the settings of one report upload: the test plan and test lab folders, the test set, the
 * report format and the upload mode, plus optional defect settings, a grouping switch and extra
 * field values for each kind of entity written. The five required values are fixed by the private
 * constructor, reached only through builder(). The Builder then sets the optional fields directly
 * on that same instance, and build() hands that instance back. Every field map starts as an empty
 * map, and a null map passed to a setter also becomes empty, so the getters never return null for
 * them.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.rest.dto.TestLabPath;
import io.nordanix.alm.rest.dto.TestPlanPath;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import lombok.Getter;

/**
 * Where and how one report upload goes; built with {@link #builder}.
 */
@Getter
public class TestReportUploadParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Required values, fixed at construction; the fields below change only through the Builder.
     */
    private final TestPlanPath testPlanDirectory;
    private final TestLabPath testLabDirectory;
    private final String testSetName;
    private final ReportFormat reportFormat;
    private final UploadMode uploadMode;
    private DefectParameters defectParameters;
    private boolean disableGrouping;
    /**
     * Field name to value maps, one per entity kind; each starts as an immutable empty map, and a
     * setter stores the caller's map itself, not a copy.
     */
    private Map<String, String> testFields = Collections.emptyMap();
    private Map<String, String> testSetFields = Collections.emptyMap();
    private Map<String, String> runFields = Collections.emptyMap();
    private Map<String, String> testInstanceFields = Collections.emptyMap();
    private Map<String, String> designStepFields = Collections.emptyMap();
    private Map<String, String> runStepFields = Collections.emptyMap();

    private TestReportUploadParameters(TestPlanPath testPlanDirectory, TestLabPath testLabDirectory, String testSetName,
            ReportFormat reportFormat, UploadMode uploadMode) {
        this.testPlanDirectory = testPlanDirectory;
        this.testLabDirectory = testLabDirectory;
        this.testSetName = testSetName;
        this.reportFormat = reportFormat;
        this.uploadMode = uploadMode;
    }

    /**
     * The builder wraps the one instance it will return, so every setter call changes that same
     * object.
     */
    public static Builder builder(TestPlanPath testPlanDirectory, TestLabPath testLabDirectory, String testSetName,
            ReportFormat reportFormat, UploadMode uploadMode) {
        return new Builder(new TestReportUploadParameters(testPlanDirectory, testLabDirectory, testSetName, reportFormat, uploadMode));
    }

    /**
     * Maps null to the empty map so that no field map is ever null.
     */
    private static Map<String, String> orEmpty(Map<String, String> fields) {
        return fields == null ? Collections.emptyMap() : fields;
    }

    public static final class Builder {

        private final TestReportUploadParameters parameters;

        private Builder(TestReportUploadParameters parameters) {
            this.parameters = parameters;
        }

        public Builder setDefectParameters(DefectParameters defectParameters) {
            parameters.defectParameters = defectParameters;
            return this;
        }

        public Builder setDisableGrouping(boolean disableGrouping) {
            parameters.disableGrouping = disableGrouping;
            return this;
        }

        public Builder setTestFields(Map<String, String> fields) {
            parameters.testFields = orEmpty(fields);
            return this;
        }

        public Builder setTestSetFields(Map<String, String> fields) {
            parameters.testSetFields = orEmpty(fields);
            return this;
        }

        public Builder setRunFields(Map<String, String> fields) {
            parameters.runFields = orEmpty(fields);
            return this;
        }

        public Builder setTestInstanceFields(Map<String, String> fields) {
            parameters.testInstanceFields = orEmpty(fields);
            return this;
        }

        public Builder setDesignStepFields(Map<String, String> fields) {
            parameters.designStepFields = orEmpty(fields);
            return this;
        }

        public Builder setRunStepFields(Map<String, String> fields) {
            parameters.runStepFields = orEmpty(fields);
            return this;
        }

        /**
         * Returns the wrapped instance rather than a copy, so a setter called on this builder
         * after build() changes parameters already handed out.
         */
        public TestReportUploadParameters build() {
            return parameters;
        }
    }
}
