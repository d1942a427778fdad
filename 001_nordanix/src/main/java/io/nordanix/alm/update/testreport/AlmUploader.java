/*
 * Turns the loaded report files into one tree and writes it to ALM over a single logged-in REST
 * session. upload merges each file's group, builds the tree with statuses resolved from step
 * results, then walks it in process, which sets the current folder path in a field before each
 * test case goes to the processor, since accept takes no path. accept finds or creates the test in
 * the plan and, outside TEST_PLAN mode, writeTestLab adds a run to one shared test set. Folder ids
 * and the test set are cached in fields for the whole upload, and the skipped count feeds the
 * summary.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.AlmConnectionParameters;
import io.nordanix.alm.ReportTree;
import io.nordanix.alm.StepResult;
import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;
import io.nordanix.alm.defect.DefectHandler;
import io.nordanix.alm.rest.AlmRestClient;
import io.nordanix.alm.rest.dto.AbstractEntityWrapper;
import io.nordanix.alm.rest.dto.AlmEntity;
import io.nordanix.alm.rest.dto.EntityType;
import io.nordanix.alm.rest.dto.Run;
import io.nordanix.alm.rest.dto.RunStep;
import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.rest.dto.Test;
import io.nordanix.alm.rest.dto.TestType;

import java.io.PrintStream;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Uploads the reports of one upload to ALM: loads them, builds the report tree and writes each of
 * its test cases to the test plan and the test lab, as the upload mode says.
 */
public class AlmUploader implements TestCaseCallback {

    /**
     * ALM field names used both as query filters and as fields of created entities.
     */
    static final String PARENT_ID = "parent-id";
    private static final String TEST_ID = "test-id";
    private static final String CYCLE_ID = "cycle-id";
    private static final String SUBTYPE_ID = "subtype-id";

    private final AlmRestClient client;
    private final AlmConnectionParameters connection;
    private final PrintStream log;
    /**
     * Folder ids already resolved, keyed by entity type and joined path such as
     * TEST_FOLDER:Web\Login, so each folder is looked up or created only once per upload.
     */
    private final Map<String, Long> folderIds = new HashMap<>();
    /**
     * Folders below the plan root for the test case being handled; set by process before each
     * hand-off and read by accept.
     */
    private List<String> folder = new ArrayList<>();
    /**
     * The test set, found or created on the first lab write and reused for every later test case
     * of the upload.
     */
    private AlmEntity testSet;
    /**
     * Test cases left out in TEST_LAB mode because the plan lacks them; subtracted from the
     * uploaded count in summarize.
     */
    private int skipped;

    private AlmUploader(AlmRestClient client, AlmConnectionParameters connection, PrintStream log) {
        this.client = client;
        this.connection = connection;
        this.log = log;
    }

    /**
     * Uploads the report files.
     *
     * @param debugLog where the requests made are logged, or null
     */
    public static void upload(AlmConnectionParameters connection, TestReportUploadParameters parameters, List<Path> reportFiles,
            String runId, PrintStream log, PrintStream debugLog) {
        UploadContext context = new UploadContext(parameters, runId);
        ReportGroup group = new ReportGroup();
        // Every file is read by the loader of the one configured format and merged into a single
        // group, so suites from several files end up in one tree.
        for (Path file : reportFiles) {
            log.println("Reading " + parameters.getReportFormat() + " report " + file);
            group.merge(parameters.getReportFormat().getLoader().load(file, context));
        }
        // Each test case's status is recomputed from its own status and its step results before
        // anything is written.
        ReportTree root = new DefaultReportBuilder()
                .build(group, (testCase, conf, id) -> testCase.setStatus(StatusResolver.resolveStatus(testCase.getStatus(), testCase.getResults())), context);
        // The client is closed by try-with-resources; login precedes every query and create made
        // during the walk.
        try (AlmRestClient client = new AlmRestClient(connection, debugLog)) {
            client.login();
            AlmUploader uploader = new AlmUploader(client, connection, log);
            CollectingTestCaseProcessor processor = new CollectingTestCaseProcessor(uploader, null);
            // The walk starts at the configured plan folders, so the tree's top-level cases go
            // straight into the plan directory and each nested suite adds one folder level.
            uploader.process(root, new ArrayList<>(parameters.getTestPlanDirectory().getFolders()), processor, context);
            client.logout();
            // The summary runs after logout, over the cases the processor collected.
            uploader.summarize(processor.getTestCases());
        }
    }

    /** Hands each test case of the container to the processor, the container's own first, with the folder it lies in. */
    private void process(TestSuite container, List<String> path, CollectingTestCaseProcessor processor, UploadContext context) {
        // Cases of this container go first, with folder pointing at its own path; each sub-suite
        // then gets a fresh copy with its name appended, so siblings never share a list. For
        // example, plan folders [Web] and a suite Login give its cases the path [Web, Login].
        for (TestCase testCase : container.getTestCases()) {
            folder = path;
            processor.handle(testCase, context);
        }
        for (TestSuite suite : container.getSuites()) {
            List<String> subPath = new ArrayList<>(path);
            subPath.add(suite.getName());
            process(suite, subPath, processor, context);
        }
    }

    @Override
    public void accept(TestCase testCase, TestReportUploadParameters parameters, String runId) {
        UploadMode mode = parameters.getUploadMode();
        // Used only in log lines: the plan root name plus the folder path, e.g. Subject\Web\Login.
        String where = parameters.getTestPlanDirectory().getRootName() + (folder.isEmpty() ? "" : "\\" + String.join("\\", folder));
        // The plan's folders are made where missing, except in TEST_LAB, which only finds what the plan holds.
        Long folderId = findFolders(EntityType.TEST_FOLDER, parameters.getTestPlanDirectory().getRootName(), folder, mode != UploadMode.TEST_LAB);
        // A null folderId means the folders were not found, so no test can be there and the lookup
        // is skipped.
        Test test = folderId == null ? null : findOne(Test.class, EntityType.TEST, testCase.getName(), folderId);
        if (test != null) {
            log.println("Test '" + testCase.getName() + "' found in " + where + " (id " + test.getId() + ")");
        } else if (mode == UploadMode.TEST_LAB) {
            log.println("Test '" + testCase.getName() + "' is not in the test plan folder " + where + ": skipped");
            skipped++;
            return;
        } else {
            // In any mode but TEST_LAB a missing test is created, with design steps taken from the
            // case's results.
            test = createTest(testCase, parameters, folderId, where);
        }
        // Every mode except TEST_PLAN also records a run in the test lab.
        if (mode != UploadMode.TEST_PLAN) {
            writeTestLab(test, testCase, parameters, runId);
        }
    }

    private Test createTest(TestCase testCase, TestReportUploadParameters parameters, long folderId, String where) {
        // New tests are always MANUAL and owned by the connecting user; the configured test fields
        // are added after parent and owner.
        Test test = new Test(testCase.getName(), TestType.MANUAL);
        test.addField(PARENT_ID, String.valueOf(folderId));
        test.setOwner(connection.getUserName());
        test.addFields(parameters.getTestFields());
        test = client.create(test);
        // order is pre-incremented, so steps are named and ordered from 1 and afterwards equals
        // the step count logged below; three results give Step 1 to Step 3 and "with 3 design
        // steps".
        int order = 0;
        for (StepResult result : testCase.getResults()) {
            AlmEntity step = new AlmEntity(EntityType.DESIGN_STEP);
            step.setName("Step " + ++order);
            step.addField(PARENT_ID, String.valueOf(test.getId()));
            step.addField("step-order", String.valueOf(order));
            step.addField("description", result.getName());
            step.addFields(parameters.getDesignStepFields());
            client.create(step);
        }
        log.println("Test '" + testCase.getName() + "' created in " + where + " (id " + test.getId() + ") with " + order + " design steps");
        return test;
    }

    private void writeTestLab(Test test, TestCase testCase, TestReportUploadParameters parameters, String runId) {
        // Resolved once per upload: the lab folder path is created where missing, then the set is
        // found by name there or created as a default test set.
        if (testSet == null) {
            long folderId = findFolders(EntityType.TEST_SET_FOLDER, parameters.getTestLabDirectory().getRootName(),
                    parameters.getTestLabDirectory().getFolders(), true);
            testSet = findOne(AlmEntity.class, EntityType.TEST_SET, parameters.getTestSetName(), folderId);
            if (testSet == null) {
                AlmEntity created = new AlmEntity(EntityType.TEST_SET);
                created.setName(parameters.getTestSetName());
                created.addField(PARENT_ID, String.valueOf(folderId));
                created.addField(SUBTYPE_ID, "hp.qc.test-set.default");
                created.addFields(parameters.getTestSetFields());
                testSet = client.create(created);
                log.println("Test set '" + parameters.getTestSetName() + "' created in " + parameters.getTestLabDirectory() + " (id " + testSet.getId() + ")");
            } else {
                log.println("Test set '" + parameters.getTestSetName() + "' found in " + parameters.getTestLabDirectory() + " (id " + testSet.getId() + ")");
            }
        }
        // The same cycle-id and test-id pair first filters the query for an existing instance and
        // then becomes the fields of a new one; when instances exist, the first returned is
        // reused.
        Map<String, String> instanceFilter = new LinkedHashMap<>();
        instanceFilter.put(CYCLE_ID, String.valueOf(testSet.getId()));
        instanceFilter.put(TEST_ID, String.valueOf(test.getId()));
        List<AlmEntity> instances = client.query(AlmEntity.class, EntityType.TEST_INSTANCE, instanceFilter);
        AlmEntity instance;
        if (instances.isEmpty()) {
            instance = new AlmEntity(EntityType.TEST_INSTANCE);
            instanceFilter.forEach(instance::addField);
            instance.addField(SUBTYPE_ID, "hp.qc.test-instance.MANUAL");
            instance.addField("test-order", "1");
            instance.addField("owner", connection.getUserName());
            instance.addFields(parameters.getTestInstanceFields());
            instance = client.create(instance);
        } else {
            instance = instances.get(0);
        }

        Status status = testCase.getStatus();
        // Runs are named after the upload's runId, so all runs of one upload share that name.
        Run run = new Run("Run " + runId, TestType.MANUAL);
        run.setTestId(test.getId());
        run.setTestcyclId(instance.getId());
        run.setCycleId(testSet.getId());
        run.setStatus(status);
        run.setOwner(connection.getUserName());
        // The shown loaders record durations in milliseconds; dividing by 1000 gives the run
        // duration in seconds.
        run.setDuration(testCase.getDuration() / 1000);
        // Cases without a start, as JUnit and JBehave loaders make them, get no execution date or
        // time; otherwise the start is split into date and time in the JVM's default zone.
        if (testCase.getStart() != null) {
            LocalDateTime start = LocalDateTime.ofInstant(testCase.getStart().toInstant(), ZoneId.systemDefault());
            run.setExecutionDate(start.toLocalDate());
            run.setExecutionTime(start.toLocalTime());
        }
        run.addFields(parameters.getRunFields());
        run = client.create(run);
        // Run steps repeat the design steps' Step n numbering; each result's attachments are
        // attached to the run itself, not to its run step.
        int order = 0;
        for (StepResult result : testCase.getResults()) {
            RunStep step = new RunStep("Step " + ++order);
            step.addField(PARENT_ID, String.valueOf(run.getId()));
            step.setStatus(result.getStatus());
            step.addField("description", result.getName());
            step.setActual(result.getMessage());
            step.addFields(parameters.getRunStepFields());
            client.create(step);
            for (Attachment attachment : result.getAttachments()) {
                client.attach(EntityType.RUN, run.getId(), attachment.getData(), attachment.getName());
            }
        }
        log.println("Run '" + run.getName() + "' (" + status.getValue() + ") of test '" + testCase.getName() + "' created in test set '"
                + parameters.getTestSetName() + "' (id " + run.getId() + ")");
        // Defects are handled only when defect parameters are set; failures holds one line per
        // failed step, name: message or just the name when the message is blank, e.g. "Login:
        // timeout" and "Logout" joined by a newline.
        if (parameters.getDefectParameters() != null) {
            String failures = testCase.getResults().stream().filter(result -> result.getStatus() == Status.FAILED)
                    .map(result -> StringUtils.isBlank(result.getMessage()) ? result.getName() : result.getName() + ": " + result.getMessage())
                    .collect(Collectors.joining("\n"));
            new DefectHandler(client, parameters.getDefectParameters(), connection.getUserName(), log).handle(run, testCase.getName(), failures);
        }
    }

    /** The id of the innermost folder of the path below the root, created where missing when create is set; else null. */
    private Long findFolders(EntityType type, String rootName, List<String> path, boolean create) {
        // The key is the type plus the joined path, so an empty path maps to the root folder's own
        // id.
        String key = type + ":" + String.join("\\", path);
        Long known = folderIds.get(key);
        if (known != null) {
            return known;
        }
        // The walk starts at the root folder, found by name under parent 0, and descends one name
        // at a time.
        AbstractEntityWrapper current = findOne(AlmEntity.class, type, rootName, 0);
        for (String name : path) {
            // A missing root, or a missing level when create is off, ends the walk with null, and
            // nothing is cached for that key.
            if (current == null) {
                return null;
            }
            AlmEntity next = findOne(AlmEntity.class, type, name, current.getId());
            if (next == null && create) {
                next = new AlmEntity(type);
                next.setName(name);
                next.addField(PARENT_ID, String.valueOf(current.getId()));
                next = client.create(next);
                log.println(type.getName() + " '" + name + "' created (id " + next.getId() + ")");
            }
            current = next;
        }
        if (current != null) {
            folderIds.put(key, current.getId());
        }
        return current == null ? null : current.getId();
    }

    /**
     * Returns the first entity of the type with this exact name under the given parent, or null
     * when the query finds none.
     */
    private <T extends AbstractEntityWrapper> T findOne(Class<T> wrapper, EntityType type, String name, long parentId) {
        Map<String, String> filter = new LinkedHashMap<>();
        filter.put(AbstractEntityWrapper.NAME, name);
        filter.put(PARENT_ID, String.valueOf(parentId));
        List<T> found = client.query(wrapper, type, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Counts statuses in first-seen order; the uploaded figure is the collected cases minus the
     * skipped ones, e.g. 10 collected with 2 skipped reports 8 uploaded.
     */
    private void summarize(List<TestCase> testCases) {
        Map<Status, Integer> counts = new LinkedHashMap<>();
        testCases.forEach(testCase -> counts.merge(testCase.getStatus(), 1, Integer::sum));
        log.println("Upload finished: " + (testCases.size() - skipped) + " tests uploaded, " + skipped + " skipped; statuses " + counts);
    }
}
