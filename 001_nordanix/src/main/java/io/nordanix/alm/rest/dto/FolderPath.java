package io.nordanix.alm.rest.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A backslash-separated path of folders below an ALM root folder; the root's own name may lead it.
 */
abstract class FolderPath implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String rootName;
    private final List<String> folders = new ArrayList<>();

    FolderPath(String rootName, String path) {
        this.rootName = rootName;
        for (String part : (path == null ? "" : path).split("\\\\")) {
            if (!part.trim().isEmpty()) {
                folders.add(part.trim());
            }
        }
        if (!folders.isEmpty() && folders.get(0).equalsIgnoreCase(rootName)) {
            folders.remove(0);
        }
    }

    public String getRootName() {
        return rootName;
    }

    /** The folders below the root, outermost first. */
    public List<String> getFolders() {
        return Collections.unmodifiableList(folders);
    }

    /** The innermost folder's name, the root's for an empty path. */
    public String getLastName() {
        return folders.isEmpty() ? rootName : folders.get(folders.size() - 1);
    }

    @Override
    public String toString() {
        return folders.isEmpty() ? rootName : rootName + "\\" + String.join("\\", folders);
    }
}
