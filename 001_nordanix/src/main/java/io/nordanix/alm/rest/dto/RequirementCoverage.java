package io.nordanix.alm.rest.dto;

public class RequirementCoverage extends AbstractEntityWrapper {

    private static final String[] fieldNames;

    static {
        // The field names are stored XOR-encoded in two blocks of length-prefixed chunks.
        String[] decoded = new String[4];
        int count = 0;
        String[] blocks = { ",a\u0003\\\u001aCP3a\u001c]^XQ\u000e,a\u0003\\\u001aCP3a\u001c]^XQ", "*a\u0001]^XQ\u0007*a\u0001]^XQ" };
        char[] firstChunkLengths = { '\u000e', '\u0007' };
        for (int block = 0; block < blocks.length; block++) {
            String data = blocks[block];
            int chunkLength = firstChunkLengths[block];
            int position = 0;
            while (true) {
                char[] chars = data.substring(position, position + chunkLength).toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 94;
                            break;
                        case 1:
                            mask = 4;
                            break;
                        case 2:
                            mask = 114;
                            break;
                        case 3:
                            mask = 41;
                            break;
                        case 4:
                            mask = 115;
                            break;
                        case 5:
                            mask = 49;
                            break;
                        default:
                            mask = 53;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ mask);
                }
                decoded[count++] = new String(chars).intern();
                position += chunkLength;
                if (position >= data.length()) {
                    break;
                }
                chunkLength = data.charAt(position);
                position++;
            }
        }
        fieldNames = decoded;
    }

    public RequirementCoverage() {
        super(EntityType.REQUIREMENT_COVEGARE);
    }

    public RequirementCoverage(Entity entity) {
        super(entity, EntityType.REQUIREMENT_COVEGARE);
    }


    /**
     * Gets the test-id of the {@code RequirementCoverage} entry.
     * @return test-id of the {@code RequirementCoverage} entry
     */
    public long getTestId() {
        return getFieldValueAsLong(fieldNames[2]);
    }

    /**
     * Sets the test-id of the {@code RequirementCoverage} entry.
     * @param testId test-id to set
     */
    public void setTestId(long testId) {
        addField(fieldNames[3], String.valueOf(testId));
    }

    /**
     * Gets the requirement-id of the {@code RequirementCoverage} entry.
     * @return requirement-id of the {@code RequirementCoverage} entry
     */
    public long getRequirementId() {
        return getFieldValueAsLong(fieldNames[1]);
    }

    /**
     * Sets the requirement-id of the {@code RequirementCoverage} entry.
     * @param requirementId requirement-id to set
     */
    public void setRequirementId(long requirementId) {
        addField(fieldNames[0], String.valueOf(requirementId));
    }
}
