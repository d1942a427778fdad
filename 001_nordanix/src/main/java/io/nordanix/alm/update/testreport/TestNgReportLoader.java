package io.nordanix.alm.update.testreport;

import io.nordanix.alm.i;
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
    public ReportGroup load(Path path, w testReportFilter) {
        TestNgResults results = (TestNgResults) ReportLoaderSupport.readXml(path, TestNgResults.class);
        ReportGroup group = new ReportGroup();
        for (Suite testSuite : results.getSuites()) {
            for (TestNgTest test : testSuite.getTests()) {
                for (TestNgClass testClass : test.getClasses()) {
                    i suite = new i(testClass.getName());
                    testClass.getMethods().stream().filter(method -> !method.isConfig()).forEach(method -> add(method, suite));
                    group.a(suite);
                }
            }
        }
        return group;
    }

    private void add(TestNgMethod method, i suite) {
        String name = method.getMethodName();
        if (method.getParams() != null && !method.getParams().isEmpty()) {
            name += method.getParams().stream().map(param -> StringUtils.trim(param.getValue())).collect(Collectors.joining(", ", "(", ")"));
        }
        Status status = ReportLoaderSupport.status(method.getStatus(), List.of("PASS"), List.of("FAIL"));
        String message = method.getException() == null ? null : StringUtils.trim(method.getException().getMessage());
        if (!steps) {
            suite.a(ReportLoaderSupport.testCase(name, status, message, method.getStartedAt(), method.getDuration()));
            return;
        }
        i methodSuite = new i(name);
        List<String> lines = method.getReportOutput();
        if (lines == null || lines.isEmpty()) {
            lines = List.of(name);
        }
        for (int n = 0; n < lines.size(); n++) {
            boolean last = n == lines.size() - 1;
            methodSuite.a(ReportLoaderSupport.testCase(lines.get(n).trim(), status, last ? message : null, method.getStartedAt(),
                    last ? method.getDuration() : 0));
        }
        suite.a(methodSuite);
    }
}
