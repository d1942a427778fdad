package io.nordanix.alm.update.testreport;

public interface ReportBuilder {
    /**
     * Builds the report tree from t, using the second and third arguments.
     */
    io.nordanix.alm.q build(ReportGroup t, y y, w filter);
}
