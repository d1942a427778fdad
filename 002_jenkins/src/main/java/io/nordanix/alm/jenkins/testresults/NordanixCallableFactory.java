/*
 * Abstracts construction of a NordanixCallable from license content, connection and upload
 * parameters, result pattern, run id, listener, workspace and debug flag. Because the interface
 * extends Serializable, an implementation can be kept in serializable state.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.FilePath;
import hudson.model.TaskListener;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.LicenseKeyOrContent;
import io.nordanix.alm.update.testreport.TestReportUploadParameters;

import java.io.Serializable;

/**
 * The order of runId and listener here differs from the order the NordanixCallable constructor
 * expects.
 */
public interface NordanixCallableFactory extends Serializable{

    /**
     * Creates NordanixCallable object
     */
    NordanixCallable create(LicenseKeyOrContent licenseContent,
                                   AlmConnectionParameters almConnectionParameters,
                                   TestReportUploadParameters uploadParameters,
                                   String resultPattern, String runId,
                                   TaskListener listener,
                                   FilePath workspace,
                                   boolean debugLogEnabled);
}
