package io.nordanix.alm.update.testreport;

import io.nordanix.alm.i;
import io.nordanix.alm.m;
import io.nordanix.alm.r;

import java.util.List;
import java.util.function.Consumer;

/**
 * Builds one test case out of a suite's cases: each case, after the consumer ran on it, becomes
 * one result of the test case, which takes the suite's name.
 */
enum p {
    THE_INSTANCE;

    m a(i suite, List<m> cases, Consumer<m> consumer) {
        m testCase = new m(suite.a_4());
        long duration = 0;
        for (m element : cases) {
            consumer.accept(element);
            r result = new r(element.getName(), element.a_5());
            result.a(element.a_8());
            result.setDuration(element.getDuration());
            result.setMessage(element.getMessage());
            result.getAttachments().addAll(element.getAttachments());
            testCase.b_5().add(result);
            duration += element.getDuration();
        }
        testCase.setDuration(duration);
        return testCase;
    }
}
