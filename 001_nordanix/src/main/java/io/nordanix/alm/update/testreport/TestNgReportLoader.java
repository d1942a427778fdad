package io.nordanix.alm.update.testreport;

import io.nordanix.alm.TestSuite;
import io.nordanix.alm.rest.dto.Status;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads a TestNG XML report, configuration methods left out. Without steps a class is a suite and
 * each of its methods a case; with steps a class is a parent suite, each method a suite and each
 * line of its reporter output (its name where it has none) a case with the method's status, the
 * last one with its exception's message and the method's duration. Values are read without the
 * line breaks and indentation around their CDATA.
 */
final class TestNgReportLoader implements ReportGroupLoader {

    private final boolean steps;

    TestNgReportLoader(boolean steps) {
        this.steps = steps;
    }

    @Override
    public ReportGroup load(Path path, UploadContext context) {
        TestNgResults results = (TestNgResults) ReportLoaderSupport.readXml(path, TestNgResults.class);
        ReportGroup group = new ReportGroup();
        for (Suite testSuite : results.getSuites()) {
            for (TestNgTest test : testSuite.getTests()) {
                for (TestNgClass testClass : test.getClasses()) {
                    TestSuite suite = new TestSuite(testClass.getName());
                    testClass.getMethods().stream().filter(method -> !method.isConfig()).forEach(method -> add(method, suite));
                    group.addSuite(suite);
                }
            }
        }
        return group;
    }

    private void add(TestNgMethod method, TestSuite suite) {
        String name = method.getMethodName();
        if (method.getParams() != null && !method.getParams().isEmpty()) {
            name += method.getParams().stream().map(param -> StringUtils.trim(param.getValue())).collect(Collectors.joining(", ", "(", ")"));
        }
        Status status = ReportLoaderSupport.status(method.getStatus(), List.of("PASS"), List.of("FAIL"));
        String message = method.getException() == null ? null : StringUtils.trim(method.getException().getMessage());
        if (!steps) {
            suite.addTestCase(ReportLoaderSupport.testCase(name, status, message, method.getStartedAt(), method.getDuration()));
            return;
        }
        TestSuite methodSuite = new TestSuite(name);
        List<String> lines = method.getReportOutput();
        if (lines == null || lines.isEmpty()) {
            lines = List.of(name);
        }
        for (int n = 0; n < lines.size(); n++) {
            boolean last = n == lines.size() - 1;
            methodSuite.addTestCase(ReportLoaderSupport.testCase(lines.get(n).trim(), status, last ? message : null, method.getStartedAt(),
                    last ? method.getDuration() : 0));
        }
        suite.addSuite(methodSuite);
    }
}
