package io.nordanix.alm.update.testreport;

import com.google.gson.Gson;

import io.nordanix.alm.i;
import io.nordanix.alm.rest.dto.Status;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads a JBehave JSON story: the story is a parent suite, each scenario a suite and each step a
 * case (an outline's example steps follow its own; comments left out).
 */
final class JBehaveReportLoader implements ReportGroupLoader {

    @Override
    public ReportGroup load(Path path, w testReportFilter) {
        Feature feature = ReportLoaderSupport.readJson(path, new Gson(), Feature.class);
        i parent = new i(StringUtils.defaultIfBlank(feature.getTitle(), feature.getPath()));
        for (aa scenario : feature.getScenarios()) {
            List<ab> steps = new ArrayList<>(scenario.getSteps());
            if (scenario.getExamples() != null && scenario.getExamples().getExamples() != null) {
                scenario.getExamples().getExamples().forEach(example -> steps.addAll(example.getSteps()));
            }
            i suite = new i(scenario.getTitle());
            for (ab step : steps) {
                if (step.getOutcome() != j.COMMENT) {
                    Status status = step.getOutcome() == j.SUCCESSFUL ? Status.PASSED
                            : step.getOutcome() == j.FAILED ? Status.FAILED : Status.NO_RUN;
                    suite.a(ReportLoaderSupport.testCase(step.getValue(), status, step.getFailure(), null, 0));
                }
            }
            parent.a(suite);
        }
        ReportGroup group = new ReportGroup();
        group.a(parent);
        return group;
    }
}
