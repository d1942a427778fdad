/*
 * Holds the defect settings an upload passes to the defect handler: create and resolve policies
 * plus statuses, severity and extra field maps.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.defect.CreatePolicy;
import io.nordanix.alm.defect.ResolvePolicy;

import java.io.Serializable;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * How an upload handles the defects of its tests.
 */
@Getter
@Setter
public class DefectParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The two policies are final, so Lombok makes only getters for them and they are fixed by the
     * constructor; the other settings are set afterwards.
     */
    private final CreatePolicy createPolicy;
    private final ResolvePolicy resolvePolicy;
    private String createStatus;
    private String severity;
    private String reopenStatus;
    private String resolveStatus;
    private Map<String, String> createFields;
    private Map<String, String> reopenFields;
    private Map<String, String> resolveFields;

    public DefectParameters(CreatePolicy createPolicy, ResolvePolicy resolvePolicy) {
        this.createPolicy = createPolicy;
        this.resolvePolicy = resolvePolicy;
    }
}
