package io.nordanix.alm.rest.dto;

/**
 * The ALM entity types, by their REST type names.
 */
public enum EntityType {
    TEST("test"),
    TEST_FOLDER("test-folder"),
    DESIGN_STEP("design-step"),
    TEST_SET_FOLDER("test-set-folder"),
    TEST_SET("test-set"),
    TEST_INSTANCE("test-instance"),
    RUN("run"),
    RUN_STEP("run-step"),
    DEFECT("defect"),
    DEFECT_LINK("defect-link"),
    REQUIREMENT_COVEGARE("requirement-coverage");

    private final String name;

    EntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The REST collection of the type, as in {@code .../projects/{project}/tests}.
     */
    public String getCollectionName() {
        return name + "s";
    }

    public static EntityType fromName(String name) {
        for (EntityType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
