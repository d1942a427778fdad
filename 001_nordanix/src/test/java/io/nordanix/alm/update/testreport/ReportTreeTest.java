package io.nordanix.alm.update.testreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.nordanix.alm.i;
import io.nordanix.alm.m;
import io.nordanix.alm.q;
import io.nordanix.alm.r;
import io.nordanix.alm.rest.dto.Status;
import io.nordanix.alm.rest.dto.TestLabPath;
import io.nordanix.alm.rest.dto.TestPlanPath;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ReportTreeTest {

    private static w context(boolean disableGrouping) {
        return new w(TestReportUploadParameters.builder(new TestPlanPath("Subject\\Plan\\Nightly"), new TestLabPath("Root\\Lab"), "set",
                ReportFormat.JUNIT, UploadMode.FULL).setDisableGrouping(disableGrouping).build(), "7");
    }

    private static m testCase(String name, Status status) {
        m testCase = new m(name);
        testCase.a(status);
        return testCase;
    }

    /** Loose case "loose"; suite A (case a1) holding suite B (case b1), which holds suite C (case c1). */
    private static ReportGroup group() {
        ReportGroup group = new ReportGroup();
        group.a(testCase("loose", Status.PASSED));
        i a = new i("A");
        a.a(testCase("a1", Status.FAILED));
        i b = new i("B");
        b.a(testCase("b1", Status.PASSED));
        i c = new i("C");
        c.a(testCase("c1", Status.NO_RUN));
        b.a(c);
        a.a(b);
        group.a(a);
        return group;
    }

    private static List<String> names(List<m> cases) {
        return cases.stream().map(m::getName).collect(Collectors.toList());
    }

    @Test
    void groupedTreeMirrorsTheSuitesAndNamesLooseCasesAfterTheFolder() {
        List<String> converted = new ArrayList<>();
        q root = new DefaultReportBuilder().build(group(), (c, params, runId) -> converted.add(c.getName() + "@" + runId), context(false));

        assertEquals(List.of("loose@7", "a1@7", "b1@7", "c1@7"), converted);
        assertEquals(List.of("Nightly", "A"), names(root.a()));
        assertEquals(List.of("loose"), root.a().get(0).b_5().stream().map(r::getName).collect(Collectors.toList()));
        assertEquals(Status.FAILED, root.a().get(1).b_5().get(0).a_3());
        i folderA = root.b().get(0);
        assertEquals("A", folderA.a_4());
        assertEquals(List.of("B"), names(folderA.a()));
        assertEquals("B", folderA.b().get(0).a_4());
        assertEquals(List.of("C"), names(folderA.b().get(0).a()));
    }

    @Test
    void ungroupedTreeFlattensTheSuitesInPreOrder() {
        q root = new DefaultReportBuilder().build(group(), (c, params, runId) -> { }, context(true));

        assertEquals(List.of("Nightly", "A", "B", "C"), names(root.a()));
        assertEquals(0, root.b().size());
    }

    @Test
    void processorTakesTheFirstDatedResultsStartAndResolvesOnlyAMissingStatus() {
        List<Status> reported = new ArrayList<>();
        TestCaseProcessor processor = new TestCaseProcessor((c, params, runId) -> reported.add(c.a_5()), null);
        m resolved = new m("resolved");
        r undated = new r("undated", Status.PASSED);
        r dated = new r("dated", Status.FAILED);
        dated.a(new Date(5000));
        resolved.b_5().addAll(List.of(undated, dated));
        m kept = new m("kept");
        kept.a(Status.BLOCKED);
        kept.a(new Date(1000));
        kept.b_5().add(dated);

        w context = context(false);
        processor.handle(resolved, context);
        processor.handle(kept, context);

        assertEquals(new Date(5000), resolved.a_8());
        assertEquals(new Date(1000), kept.a_8());
        assertEquals(List.of(Status.FAILED, Status.BLOCKED), reported);
        assertEquals(2, kept.getNumber());
        assertNull(new m("x").a_8());
    }
}
