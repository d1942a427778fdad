package io.nordanix.alm.update.testreport;

import lombok.Getter;

/**
 * A screenshot of a Serenity step: its file name, beside the outcome's JSON.
 */
@Getter
public class Screenshot {

    private String screenshot;
}
