package io.nordanix.alm;

import java.nio.file.Path;
import java.util.List;

/**
 * Finds the report files of an upload.
 */
public interface ReportFilesProvider {

    List<Path> getReportFiles();
}
