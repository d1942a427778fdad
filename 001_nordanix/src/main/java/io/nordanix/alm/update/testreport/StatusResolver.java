/*
 * Chooses a test's overall status: an explicit status always wins, and otherwise it is derived
 * from the step results. Any FAILED step gives FAILED, steps that are all NO_RUN give NO_RUN, and
 * everything else, including an empty list, gives PASSED.
 */
package io.nordanix.alm.update.testreport;

import io.nordanix.alm.StepResult;
import io.nordanix.alm.rest.dto.Status;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

//Helper class, which resolves status of Test result
public final class StatusResolver {

    private StatusResolver() {
    }

    public static Status resolveStatus(Status status, List<StepResult> results) {
        if (status != null) {
            return status;
        }
        Set<Status> searchSet = new HashSet<>();
        for (StepResult res : results) {
            searchSet.add(res.getStatus());
        }
        status = Status.PASSED;
        if (searchSet.contains(Status.FAILED)) {
            status = Status.FAILED;
        } else if (searchSet.contains(Status.NO_RUN) && searchSet.size() == 1) {
            status = Status.NO_RUN;
        }
        return status;
    }
}
