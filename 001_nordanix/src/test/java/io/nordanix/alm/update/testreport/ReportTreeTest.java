/*
 * Checks how DefaultReportBuilder turns a ReportGroup into a ReportTree, and how TestCaseProcessor
 * fills in start times and statuses. group() builds a fixed report, and the builder's callback
 * records each case it converts together with the run id "7" from the UploadContext. With
 * grouping, each suite becomes a folder holding a test per child suite, and loose cases go into
 * one test named after the last element of the plan path. Without grouping, all suites become root
 * tests in pre-order.
 */
package io.nordanix.alm.update.testreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.nordanix.alm.ReportTree;
import io.nordanix.alm.StepResult;
import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;
import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.rest.dto.TestLabPath;
import io.nordanix.alm.rest.dto.TestPlanPath;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ReportTreeTest {

    private static UploadContext context(boolean disableGrouping) {
        // "Nightly", the last element of the plan path, names the test that collects loose cases.
        return new UploadContext(TestReportUploadParameters.builder(new TestPlanPath("Subject\\Plan\\Nightly"), new TestLabPath("Root\\Lab"), "set",
                ReportFormat.JUNIT, UploadMode.FULL).setDisableGrouping(disableGrouping).build(), "7");
    }

    private static TestCase testCase(String name, Status status) {
        TestCase testCase = new TestCase(name);
        testCase.setStatus(status);
        return testCase;
    }

    /** Loose case "loose"; suite A (case a1) holding suite B (case b1), which holds suite C (case c1). */
    private static ReportGroup group() {
        ReportGroup group = new ReportGroup();
        group.addTestCase(testCase("loose", Status.PASSED));
        TestSuite a = new TestSuite("A");
        a.addTestCase(testCase("a1", Status.FAILED));
        TestSuite b = new TestSuite("B");
        b.addTestCase(testCase("b1", Status.PASSED));
        TestSuite c = new TestSuite("C");
        c.addTestCase(testCase("c1", Status.NO_RUN));
        b.addSuite(c);
        a.addSuite(b);
        group.addSuite(a);
        return group;
    }

    private static List<String> names(List<TestCase> cases) {
        return cases.stream().map(TestCase::getName).collect(Collectors.toList());
    }

    @Test
    void groupedTreeMirrorsTheSuitesAndNamesLooseCasesAfterTheFolder() {
        List<String> converted = new ArrayList<>();
        ReportTree root = new DefaultReportBuilder().build(group(), (c, params, runId) -> converted.add(c.getName() + "@" + runId), context(false));

        // The callback sees the loose case first, then each suite's cases in pre-order, each with
        // the context's run id.
        assertEquals(List.of("loose@7", "a1@7", "b1@7", "c1@7"), converted);
        // Each report case becomes a step result inside a test: the loose one under "Nightly" and
        // a1 under "A".
        assertEquals(List.of("Nightly", "A"), names(root.getTestCases()));
        assertEquals(List.of("loose"), root.getTestCases().get(0).getResults().stream().map(StepResult::getName).collect(Collectors.toList()));
        assertEquals(Status.FAILED, root.getTestCases().get(1).getResults().get(0).getStatus());
        TestSuite folderA = root.getSuites().get(0);
        assertEquals("A", folderA.getName());
        // Folder A holds a test for suite B, and B's own folder holds the test for suite C, one
        // level per suite.
        assertEquals(List.of("B"), names(folderA.getTestCases()));
        assertEquals("B", folderA.getSuites().get(0).getName());
        assertEquals(List.of("C"), names(folderA.getSuites().get(0).getTestCases()));
    }

    @Test
    void ungroupedTreeFlattensTheSuitesInPreOrder() {
        ReportTree root = new DefaultReportBuilder().build(group(), (c, params, runId) -> { }, context(true));

        // With grouping off, every suite becomes a root test and no folders are made.
        assertEquals(List.of("Nightly", "A", "B", "C"), names(root.getTestCases()));
        assertEquals(0, root.getSuites().size());
    }

    @Test
    void processorTakesTheFirstDatedResultsStartAndResolvesOnlyAMissingStatus() {
        List<Status> reported = new ArrayList<>();
        TestCaseProcessor processor = new TestCaseProcessor((c, params, runId) -> reported.add(c.getStatus()), null);
        TestCase resolved = new TestCase("resolved");
        StepResult undated = new StepResult("undated", Status.PASSED);
        StepResult dated = new StepResult("dated", Status.FAILED);
        dated.setStart(new Date(5000));
        resolved.getResults().addAll(List.of(undated, dated));
        TestCase kept = new TestCase("kept");
        kept.setStatus(Status.BLOCKED);
        kept.setStart(new Date(1000));
        kept.getResults().add(dated);

        UploadContext context = context(false);
        // The case has no start or status: the start is taken from the first result that has one
        // (5000), skipping the undated result, and the status is resolved from the results as
        // FAILED.
        processor.handle(resolved, context);
        // This case already has a start and a status, so both are left as they are.
        processor.handle(kept, context);

        assertEquals(new Date(5000), resolved.getStart());
        assertEquals(new Date(1000), kept.getStart());
        assertEquals(List.of(Status.FAILED, Status.BLOCKED), reported);
        // This is the second case handled by the processor and gets number 2.
        assertEquals(2, kept.getNumber());
        // A new case has no start until one is set or resolved.
        assertNull(new TestCase("x").getStart());
    }
}
