package io.nordanix.alm.update.testreport;

import lombok.Getter;

/**
 * The user story of a Serenity test outcome.
 */
@Getter
public class UserStory {

    private String storyName;
}
