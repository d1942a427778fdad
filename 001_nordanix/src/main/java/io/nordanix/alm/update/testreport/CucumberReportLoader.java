package io.nordanix.alm.update.testreport;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Date;
import java.util.List;

/**
 * Reads a Cucumber JSON report: a feature is a parent suite, each scenario (backgrounds left out)
 * a suite and each of its steps a case; embeddings become attachments in a temporary folder. An
 * ambiguous, undefined or pending step fails, as it fails a strict Cucumber run.
 */
final class CucumberReportLoader implements ReportGroupLoader {

    @Override
    public ReportGroup load(Path path, UploadContext context) {
        Path folder;
        try {
            folder = Files.createTempDirectory("cucumber");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<CucumberFeature> features = ReportLoaderSupport.readJson(path, new GsonBuilder()
                .registerTypeAdapter(Attachment.class, new AttachmentDeserializer(folder))
                .registerTypeAdapter(Instant.class, new InstantDeserializer()).create(),
                new TypeToken<List<CucumberFeature>>() { }.getType());
        ReportGroup group = new ReportGroup();
        for (CucumberFeature feature : features) {
            TestSuite parent = new TestSuite(feature.name);
            for (Element element : feature.elements) {
                if ("background".equals(element.type)) {
                    continue;
                }
                TestSuite suite = new TestSuite(element.name);
                long offset = 0;
                for (Step step : element.steps) {
                    long duration = step.result.duration / 1_000_000;
                    TestCase testCase = ReportLoaderSupport.testCase(step.keyword.trim() + " " + step.name,
                            ReportLoaderSupport.status(step.result.status, List.of("passed"), List.of("failed", "ambiguous", "undefined", "pending")),
                            step.result.errorMessage,
                            element.startTimestamp == null ? null : Date.from(element.startTimestamp.plusMillis(offset)), duration);
                    testCase.getAttachments().addAll(step.embeddings);
                    suite.addTestCase(testCase);
                    offset += duration;
                }
                parent.addSuite(suite);
            }
            group.addSuite(parent);
        }
        return group;
    }

    /** A feature of the report. */
    private static final class CucumberFeature {
        private String name;
        private List<Element> elements = List.of();
    }

    /** A scenario or background. */
    private static final class Element {
        private String name;
        private String type;
        @SerializedName("start_timestamp")
        private Instant startTimestamp;
        private List<Step> steps = List.of();
    }

    /** A step with its result and embeddings. */
    private static final class Step {
        private String keyword;
        private String name;
        private Result result;
        private List<Attachment> embeddings = List.of();
    }

    /** A step's result; duration in nanoseconds. */
    private static final class Result {
        private String status;
        private long duration;
        @SerializedName("error_message")
        private String errorMessage;
    }
}
