/*
 * Turns one JBehave JSON story into a group with a single parent suite, one suite per scenario and
 * one case per non-comment step; the cases carry no start time and zero duration.
 */
package io.nordanix.alm.update.testreport;

import com.google.gson.Gson;

import io.nordanix.alm.TestSuite;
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
    public ReportGroup load(Path path, UploadContext context) {
        Feature feature = ReportLoaderSupport.readJson(path, new Gson(), Feature.class);
        // A blank title falls back to the story's path as the parent suite name.
        TestSuite parent = new TestSuite(StringUtils.defaultIfBlank(feature.getTitle(), feature.getPath()));
        for (JBehaveScenario scenario : feature.getScenarios()) {
            // Copied so example steps can be appended without touching the scenario; each
            // example's steps follow in example order, and a scenario without examples keeps only
            // its own steps.
            List<JBehaveStep> steps = new ArrayList<>(scenario.getSteps());
            if (scenario.getExamples() != null && scenario.getExamples().getExamples() != null) {
                scenario.getExamples().getExamples().forEach(example -> steps.addAll(example.getSteps()));
            }
            TestSuite suite = new TestSuite(scenario.getTitle());
            for (JBehaveStep step : steps) {
                if (step.getOutcome() != JBehaveOutcome.COMMENT) {
                    // Only successful and failed map directly; pending, notPerformed, ignorable
                    // and an unknown or missing outcome all become NO_RUN.
                    Status status = step.getOutcome() == JBehaveOutcome.SUCCESSFUL ? Status.PASSED
                            : step.getOutcome() == JBehaveOutcome.FAILED ? Status.FAILED : Status.NO_RUN;
                    suite.addTestCase(ReportLoaderSupport.testCase(step.getValue(), status, step.getFailure(), null, 0));
                }
            }
            parent.addSuite(suite);
        }
        ReportGroup group = new ReportGroup();
        group.addSuite(parent);
        return group;
    }
}
