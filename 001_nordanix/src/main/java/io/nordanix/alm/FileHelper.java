package io.nordanix.alm;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * File helper.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * Creates the file, with its missing parent folders, where it does not exist yet.
     *
     * @return the file's path
     */
    public static Path createIfMissing(Path file) {
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            if (!Files.exists(file)) {
                Files.createFile(file);
            }
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
