package hudson.model;

/**
 * Stands in for the Jenkins API class {@code hudson.model.Run}: one build of a job.
 */
public class Run<JobT, RunT> {

    private final String id;

    public Run(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
