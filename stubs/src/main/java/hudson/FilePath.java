package hudson;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

import org.apache.tools.ant.DirectoryScanner;

/**
 * Stands in for the Jenkins API class {@code hudson.FilePath}: a file or folder, here always on
 * this machine.
 */
public final class FilePath implements Serializable {

    private static final long serialVersionUID = 1L;

    private final File file;

    public FilePath(final File file) {
        this.file = file;
    }

    public String getRemote() {
        return file.getPath();
    }

    /**
     * The files below this folder that match the Ant patterns (comma separated).
     */
    public FilePath[] list(final String includes) throws IOException, InterruptedException {
        final DirectoryScanner scanner = new DirectoryScanner();
        scanner.setBasedir(file);
        scanner.setIncludes(includes.split("\\s*,\\s*"));
        scanner.scan();
        return Arrays.stream(scanner.getIncludedFiles())
                .map(name -> new FilePath(new File(file, name)))
                .toArray(FilePath[]::new);
    }
}
