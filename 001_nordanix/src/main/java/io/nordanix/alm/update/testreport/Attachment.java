package io.nordanix.alm.update.testreport;

import java.io.File;

import lombok.Getter;
import lombok.Setter;

/**
 * An attachment of a result: its file, name and MIME type.
 */
@Getter
@Setter
public class Attachment {

    private String name;
    private String mimeType;
    private File data;
}
