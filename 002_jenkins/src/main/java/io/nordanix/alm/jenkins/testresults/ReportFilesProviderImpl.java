/*
 * Lists report files in a Jenkins workspace that match an Ant-style pattern and returns them as
 * Path objects. The paths are built from getRemote(), the path string on the node holding the
 * workspace.
 */
package io.nordanix.alm.jenkins.testresults;

import hudson.FilePath;

import io.nordanix.alm.ReportFilesProvider;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Report files provider that finds the report files in the workspace by a pattern.
 *
 */
public class ReportFilesProviderImpl implements ReportFilesProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReportFilesProviderImpl.class);

    private final String filePattern;

    private final FilePath workspace;

    /**
     * Constructor
     *
     * @param filePattern    Pattern of the report files
     * @param workspace      workspace FilePath
     */
    ReportFilesProviderImpl(final String filePattern, final FilePath workspace) {
        this.filePattern = filePattern;
        this.workspace = workspace;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Path> getReportFiles() {
        LOGGER.info("Searching for test report files matching pattern: {}, directory: {}", filePattern, workspace.getRemote());
        List<Path> files = new ArrayList<>();
        try {
            // The pattern is matched relative to the workspace root, and no matches give an empty
            // list.
            FilePath[] filePaths = workspace.list(filePattern);
            if (filePaths.length > 0) {
                for (FilePath filePath : filePaths) {
                    files.add(Paths.get(filePath.getRemote()));
                }
            }
            return files;
        } catch (Exception ex) {
            // Any failure, including IOException and InterruptedException, is rethrown unchecked
            // with its message and cause, because getReportFiles declares no checked exceptions.
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
