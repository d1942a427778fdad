/*
 * One action applied to a test case within an upload's shared context.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.TestCase;

interface TestCaseHandler {
    void handle(TestCase testCase, UploadContext context);
}
