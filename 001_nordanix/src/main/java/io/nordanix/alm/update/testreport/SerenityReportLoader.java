package io.nordanix.alm.update.testreport;

import com.google.gson.Gson;

import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.nio.file.Path;
import java.util.List;

/**
 * Reads a Serenity JSON test outcome: the user story is a parent suite, the test a suite and each
 * top-level step a case whose message is the report of the step and its children; their
 * screenshots, beside the JSON, become attachments. The test itself is its last case where it has no
 * steps or failed outside them.
 */
final class SerenityReportLoader implements ReportGroupLoader {

    private static final List<String> PASSED = List.of("SUCCESS");
    private static final List<String> FAILED = List.of("FAILURE", "ERROR", "COMPROMISED");

    @Override
    public ReportGroup load(Path path, UploadContext context) {
        TestCaseResult result = ReportLoaderSupport.readJson(path, new Gson(), TestCaseResult.class);
        TestSuite suite = new TestSuite(result.getTitle());
        for (TestStep step : result.getTestSteps()) {
            StepReportBuilder builder = new StepReportBuilder(null);
            builder.appendStep(step, 0);
            TestCase testCase = ReportLoaderSupport.testCase(step.getDescription(),
                    ReportLoaderSupport.status(step.getResult(), PASSED, FAILED),
                    StepReportBuilder.getReport(builder).toString(), step.getStartTime(), step.getDuration());
            for (Screenshot screenshot : StepReportBuilder.getScreenshots(builder)) {
                testCase.getAttachments().add(ReportLoaderSupport.attachment(path.resolveSibling(screenshot.getScreenshot()), null));
            }
            suite.addTestCase(testCase);
        }
        TestCase own = ReportLoaderSupport.testCase(result.getTitle(), ReportLoaderSupport.status(result.getResult(), PASSED, FAILED),
                result.getTestFailure() == null ? null : result.getTestFailure().getMessage(), result.getStartTime(), result.getDuration());
        if (suite.getTestCases().isEmpty()) {
            suite.addTestCase(own);
        } else {
            ReportLoaderSupport.addIfFailedOutsideItsSteps(own, suite);
        }
        return ReportLoaderSupport.group(result.getUserStory() == null ? null : result.getUserStory().getStoryName(), suite);
    }
}
