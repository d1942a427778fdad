package io.nordanix.alm.defect;

import io.nordanix.alm.rest.AlmDateFormat;
import io.nordanix.alm.rest.AlmRestClient;
import io.nordanix.alm.rest.dto.AbstractEntityWrapper;
import io.nordanix.alm.rest.dto.AlmEntity;
import io.nordanix.alm.rest.dto.EntityType;
import io.nordanix.alm.rest.dto.Run;
import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.update.testreport.DefectParameters;

import java.io.PrintStream;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * After a test's run is made, creates, re-opens or closes the test's defect as the upload's
 * {@link DefectParameters} say. A defect is linked to the run it came from, so the next upload of
 * the test finds it through the test's runs.
 */
public class DefectHandler {

    private static final String STATUS = "status";
    private static final String CLOSED = "Closed";
    private static final String REOPEN = "Reopen";

    private final AlmRestClient client;
    private final DefectParameters parameters;
    private final String userName;
    private final PrintStream log;

    public DefectHandler(AlmRestClient client, DefectParameters parameters, String userName, PrintStream log) {
        this.client = client;
        this.parameters = parameters;
        this.userName = userName;
        this.log = log;
    }

    /**
     * Handles the defect of the run's test.
     *
     * @param testName the test's name, for the defect's summary
     * @param message  the failure message, for the defect's description
     */
    public void handle(Run run, String testName, String message) {
        boolean failed = run.getStatus() == Status.FAILED;
        CreatePolicy createPolicy = parameters.getCreatePolicy();
        if (failed ? createPolicy == null || createPolicy == CreatePolicy.NONE
                : run.getStatus() != Status.PASSED || parameters.getResolvePolicy() != ResolvePolicy.CLOSE) {
            return;
        }
        AlmEntity defect = latestDefect(run.getTestId());
        boolean open = defect != null && !isClosed(defect);
        if (!failed) {
            if (open) {
                update(defect, closedStatus(), parameters.getResolveFields());
                log.println("Defect " + defect.getId() + " of test '" + testName + "' closed");
            }
        } else if (open) {
            log.println("Defect " + defect.getId() + " of test '" + testName + "' is still open");
        } else if (defect != null && createPolicy == CreatePolicy.REOPEN) {
            update(defect, StringUtils.defaultIfEmpty(parameters.getReopenStatus(), REOPEN), parameters.getReopenFields());
            link(defect, run);
            log.println("Defect " + defect.getId() + " of test '" + testName + "' re-opened");
        } else {
            AlmEntity created = new AlmEntity(EntityType.DEFECT);
            created.setName("Test '" + testName + "' failed in " + run.getName());
            created.addField("description", message == null ? "" : message);
            created.addField(STATUS, parameters.getCreateStatus());
            created.addField("severity", parameters.getSeverity());
            created.addField("detected-by", userName);
            created.addField("creation-time", AlmDateFormat.format(LocalDate.now()));
            created.addFields(parameters.getCreateFields());
            created = client.create(created);
            link(created, run);
            log.println("Defect " + created.getId() + " opened for test '" + testName + "'");
        }
    }

    /** The status of a closed defect: the resolve status, {@value #CLOSED} where that is empty. */
    private String closedStatus() {
        return StringUtils.defaultIfEmpty(parameters.getResolveStatus(), CLOSED);
    }

    /** Whether the defect is closed: in the closed status, or in ALM's {@value #CLOSED}, as someone may have closed it. */
    private boolean isClosed(AlmEntity defect) {
        String status = defect.getFieldValue(STATUS);
        return closedStatus().equalsIgnoreCase(status) || CLOSED.equalsIgnoreCase(status);
    }

    /** The newest defect linked to a run of the test, or null. */
    private AlmEntity latestDefect(long testId) {
        String runIds = client.query(Run.class, EntityType.RUN, Map.of("test-id", String.valueOf(testId))).stream()
                .map(found -> String.valueOf(found.getId())).collect(Collectors.joining(" OR "));
        List<AlmEntity> links = client.query(AlmEntity.class, EntityType.DEFECT_LINK,
                Map.of("second-endpoint-type", EntityType.RUN.getName(), "second-endpoint-id", runIds));
        return links.stream().map(foundLink -> foundLink.getFieldValueAsLong("first-endpoint-id")).max(Comparator.naturalOrder())
                .map(id -> client.read(AlmEntity.class, EntityType.DEFECT, id)).orElse(null);
    }

    private void update(AlmEntity defect, String status, Map<String, String> fields) {
        AlmEntity change = new AlmEntity(EntityType.DEFECT);
        change.addField(AbstractEntityWrapper.ID, String.valueOf(defect.getId()));
        change.addField(STATUS, status);
        change.addFields(fields);
        client.update(change);
    }

    private void link(AlmEntity defect, Run run) {
        AlmEntity link = new AlmEntity(EntityType.DEFECT_LINK);
        link.addField("first-endpoint-id", String.valueOf(defect.getId()));
        link.addField("second-endpoint-id", String.valueOf(run.getId()));
        link.addField("second-endpoint-type", EntityType.RUN.getName());
        client.create(link);
    }
}
