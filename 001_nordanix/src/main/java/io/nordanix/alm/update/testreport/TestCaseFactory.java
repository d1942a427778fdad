package io.nordanix.alm.update.testreport;

import io.nordanix.alm.StepResult;
import io.nordanix.alm.TestCase;
import io.nordanix.alm.TestSuite;

import java.util.List;
import java.util.function.Consumer;

/**
 * Builds one test case out of a suite's cases: each case, after the consumer ran on it, becomes
 * one result of the test case, which takes the suite's name.
 */
enum TestCaseFactory {
    THE_INSTANCE;

    TestCase create(TestSuite suite, List<TestCase> cases, Consumer<TestCase> consumer) {
        TestCase testCase = new TestCase(suite.getName());
        long duration = 0;
        for (TestCase element : cases) {
            consumer.accept(element);
            StepResult result = new StepResult(element.getName(), element.getStatus());
            result.setStart(element.getStart());
            result.setDuration(element.getDuration());
            result.setMessage(element.getMessage());
            result.getAttachments().addAll(element.getAttachments());
            testCase.getResults().add(result);
            duration += element.getDuration();
        }
        testCase.setDuration(duration);
        return testCase;
    }
}
