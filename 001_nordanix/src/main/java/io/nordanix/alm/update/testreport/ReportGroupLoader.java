package io.nordanix.alm.update.testreport;

import java.nio.file.Path;

public interface ReportGroupLoader {
    /**
     * Reads the report at path into a ReportGroup, with the upload's context passed along.
     */
    ReportGroup load(Path path, UploadContext context);
}
