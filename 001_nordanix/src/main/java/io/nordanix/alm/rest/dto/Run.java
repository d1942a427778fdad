package io.nordanix.alm.rest.dto;

import io.nordanix.alm.rest.AlmDateFormat;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ConstantConditions")
public class Run extends AbstractEntityWrapper {

    public final static String TESTCYCL_ID;
    public final static String STATUS;
    public final static String OWNER;

    public final static Set<String> DEFAULT_REQUIRED_FIELDS;

    private static final String[] STRINGS;

    static {
        String[] decoded = new String[65];
        int count = 0;
        // The table is stored in two packed parts, each with its own first chunk length
        String[] packedParts = { "AF E\u000e\u001a~[@\u000eP[=RV\u001dnZMuEJ\u0004b\nFV:EZ\u0019b\u0018J<\u0008VL5\\F\u0007sF\u000eAF+E\u000e\nh[E1V\u000e\u0000c\rGV6\u001cU\u000cu\u0018P,PN\u0019\u0005ZT6TQ\u0005FW9EF\u0007ZPu_B\u0004b\u0008ZPuSV\u0000kQ\u0013\\W=CPDwTQ9\\PDqTO-TP\u0005QQ9WW\u000cC@u]L\nlPGuSZ\u000fEJ6_F\r*WB+TO\u0000iP\u0015WS,P\u000e\noTM?T\u000e\u0008pTQ=_F\u001at\u0005ZPuBS\u0006FW9EV\u001a\u0009ZPuRL\u0007a\\D", "VL5\\F\u0007sF\rAF+E\u000e\u0000iFW9_@\u000c\u0007AF+E\u000e\u0000c\u000eP[=RV\u001dnZMuUB\u001db\u0008VZ;]FDnQ\u0005VZ;]F\nFV:EZ\u0019b\u0018J<\u000fEJ6_F\r*WB+TO\u0000iP\u0014WS,P\u000e\noTM?T\u000e\rbAF;EF\r\u000eAF+E\u000e\nh[E1V\u000e\u0000c\u000bTP+XD\u0007*G@!R\u000eP[=RV\u001dnZMuEJ\u0004b\u0004EB,Y\u0010\\W=CPDt@NuBW\u0008s@P\u000eAF+E\u000e\nh[E1V\u000e\u0000c\u0006FW9EV\u001a\u0004]L+E\u0005ZT6TQ\u0004]L+E\u0010\\W=CPDt@NuBW\u0008s@P\u0007AF+E\u000e\u0000c\u0005VZ;]F\u000eP[=RV\u001dnZMuUB\u001db\rGV6\u001cU\u000cu\u0018P,PN\u0019\u0009C@uBW\u0008s@P\u000bAF+E@\u0010dY\u000e1U\u000bAF+E@\u0010dY\u000e1U\u0013\\W=CPDwTQ9\\PDqTO-TP\u0014WS,P\u000e\noTM?T\u000e\rbAF;EF\r\u0011C@uGF\u001bt\\L6\u001cM\u001cjWF*\u0005ZPuBS\u000bTP+XD\u0007*G@!R\u0009AF E\u000e\u001a~[@\u0005QQ9WW\u0008QV*PW\u0000h[\nFV:EZ\u0019b\u0018J<\u0004EB,Y\u0004[B5T\u0011C@uGF\u001bt\\L6\u001cM\u001cjWF*\u0008ZPuSV\u0000kQ\u0005FW9EF\u0007ZPu_B\u0004b\u000cC@u]L\nlPGuSZ\u0009C@uBW\u0008s@P\u0009ZPuRL\u0007a\\D\u0008VZ;]FDnQ\u0015WS,P\u000e\noTM?T\u000e\u0008pTQ=_F\u001at" };
        char[] firstLengths = { '\t', '\b' };
        for (int part = 0; part < packedParts.length; part++) {
            String packed = packedParts[part];
            int packedLength = packed.length();
            char chunkLength = firstLengths[part];
            int offset = -1;
            while (true) {
                offset++;
                char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
                int index = 0;
                // XOR each character with a key that repeats every 7 positions
                do {
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 53;
                            break;
                        case 1:
                            key = 35;
                            break;
                        case 2:
                            key = 88;
                            break;
                        case 3:
                            key = 49;
                            break;
                        case 4:
                            key = 35;
                            break;
                        case 5:
                            key = 105;
                            break;
                        default:
                            key = 7;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ key);
                    index++;
                } while (index < chars.length);
                decoded[count++] = new String(chars).intern();
                if ((offset += chunkLength) >= packedLength) {
                    break;
                }
                chunkLength = packed.charAt(offset);
            }
        }
        STRINGS = decoded;
        TESTCYCL_ID = STRINGS[43];
        STATUS = STRINGS[16];
        OWNER = STRINGS[6];
        DEFAULT_REQUIRED_FIELDS =
            Collections.unmodifiableSet(new HashSet<>(
                Arrays.asList(STRINGS[55], STRINGS[27], STRINGS[43], STRINGS[16], STRINGS[35], STRINGS[53],
                    STRINGS[38], STRINGS[22])));
    }

    // Constructors
    // --------------------------------------------------------------------------------------
    /**
     * Creates a <b>Run</b> wrapper object with the given name and test type.
     * 
     * @param name
     *            the name of the run
     * @param testType
     *            the test type
     */
    public Run(final String name, final TestType testType) {
        super(EntityType.RUN);
        this.setName(name);
        this.setSubtypeId(testType.getRunId());
    }

    public Run(final Entity entity) {
        super(entity, EntityType.RUN);
    }

    /**
     * 
     * @return The assigned test instance ID.
     */
    public long getTestInstance() {
        return this.getFieldValueAsLong(STRINGS[19]);
    }

    /**
     * 
     * @param value
     *            The assigned test instance ID.
     */
    public void setTestInstance(final long value) {
        this.addField(STRINGS[19], String.valueOf(value));
    }

    /**
     * Get the execution date.
     * @return LocalDate object representing the execution date.
     */
    public LocalDate getExecutionDate() {
        return this.getFieldValueAsDate(STRINGS[21]);
    }

    /**
     * Set the execution date.
     * @param executionDate LocalDate object representing the execution date.
     */
    public void setExecutionDate(final LocalDate executionDate) {
        this.addField(STRINGS[40], AlmDateFormat.format(executionDate));
    }

    /**
     * 
     * @return The current state of execution the run is in.
     */
    public String getState() {
        return this.getFieldValue(STRINGS[7]);
    }

    /**
     * 
     * @param value
     *            The current state of execution the run is in.
     */
    public void setState(final String value) {
        this.addField(STRINGS[58], value);
    }

    /**
     * 
     * @return The current user that has the run checked out.
     */
    public String getVcLokedby() {
        return this.getFieldValue(STRINGS[60]);
    }

    /**
     * 
     * @param value
     *            The current user that has the run checked out.
     */
    public void setVcLokedby(final String value) {
        this.addField(STRINGS[12], value);
    }

    /**
     * 
     * @return OS configuration.
     */
    public String getOsConfig() {
        return this.getFieldValue(STRINGS[62]);
    }

    /**
     * 
     * @param value
     *            OS configuration.
     */
    public void setOsConfig(final String value) {
        this.addField(STRINGS[17], value);
    }

    /**
     * 
     * @return The assigned test configuration ID.
     */
    public long getTestConfigId() {
        return this.getFieldValueAsLong(STRINGS[32]);
    }

    /**
     * 
     * @param value
     *            The assigned test configuration ID.
     */
    public void setTestConfigId(final long value) {
        this.addField(STRINGS[4], String.valueOf(value));
    }

    public String getPath() {
        return this.getFieldValue(STRINGS[54]);
    }

    public void setPath(final String value) {
        this.addField(STRINGS[30], value);
    }

    /**
     * 
     * @return Version controlled status flag.
     */
    public String getVcStatus() {
        return this.getFieldValue(STRINGS[61]);
    }

    /**
     * 
     * @param value
     *            Version controlled status flag.
     */
    public void setVcStatus(final String value) {
        this.addField(STRINGS[42], value);
    }

    /**
     * 
     * @return The pinned baseline.
     */
    public String getPinnedBaseline() {
        return this.getFieldValue(STRINGS[13]);
    }

    /**
     * 
     * @param value
     *            The pinned baseline.
     */
    public void setPinnedBaseline(final String value) {
        this.addField(STRINGS[25], value);
    }

    /**
     * 
     * @return The run version stamp.
     */
    public long getRunVerStamp() {
        return this.getFieldValueAsLong(STRINGS[5]);
    }

    /**
     * 
     * @param value
     *            The run version stamp.
     */
    public void setRunVerStamp(final long value) {
        this.addField(STRINGS[41], String.valueOf(value));
    }

    /**
     * 
     * @return Version control version number.
     */
    public long getVcVersionNumber() {
        return this.getFieldValueAsLong(STRINGS[56]);
    }

    /**
     * 
     * @param value
     *            Version control version number.
     */
    public void setVcVersionNumber(final long value) {
        this.addField(STRINGS[47], String.valueOf(value));
    }

    /**
     * 
     * @return OS build.
     */
    public String getOsBuild() {
        return this.getFieldValue(STRINGS[57]);
    }

    /**
     * 
     * @param value
     *            OS build.
     */
    public void setOsBuild(final String value) {
        this.addField(STRINGS[9], value);
    }

    /**
     * 
     * @return ID of the test instance containing the run.
     */
    public long getTestCyclId() {
        return this.getFieldValueAsLong(STRINGS[43]);
    }

    /**
     * 
     * @param value
     *            ID of the test instance containing the run.
     */
    public void setTestcyclId(final long value) {
        this.addField(STRINGS[44], String.valueOf(value));
    }

    /**
     * 
     * @return Assigned cycle ID.
     */
    public long getCycleId() {
        return this.getFieldValueAsLong(STRINGS[63]);
    }

    /**
     * 
     * @param value
     *            Assigned cycle ID.
     */
    public void setCycleId(final long value) {
        this.addField(STRINGS[63], String.valueOf(value));
    }

    /**
     * 
     * @return Name of the containing cycle.
     */
    public String getCycle() {
        return this.getFieldValue(STRINGS[23]);
    }

    /**
     * 
     * @param value
     *            Name of the containing cycle.
     */
    public void setCycle(final String value) {
        this.addField(STRINGS[39], value);
    }

    /**
     * 
     * @return The host of the run.
     */
    public String getHost() {
        return this.getFieldValue(STRINGS[36]);
    }

    /**
     * 
     * @param value
     *            The host of the run.
     */
    public void setHost(final String value) {
        this.addField(STRINGS[34], value);
    }

    public String getAssignRcyc() {
        return this.getFieldValue(STRINGS[49]);
    }

    public void setAssignRcyc(final String value) {
        this.addField(STRINGS[28], value);
    }

    /**
     * 
     * @return The execution status.
     */
    public Status getStatus() {
        return Status.getStatus(this.getFieldValue(STRINGS[33]));
    }

    /**
     * 
     * @param value
     *            The execution status.
     */
    public void setStatus(final Status value) {
        this.addField(STRINGS[16], value.getValue());
    }

    /**
     * 
     * @return The operating system name.
     */
    public String getOsName() {
        return this.getFieldValue(STRINGS[8]);
    }

    /**
     * 
     * @param value
     *            The operating system name.
     */
    public void setOsName(final String value) {
        this.addField(STRINGS[59], value);
    }

    /**
     * 
     * @return Iteration parameter values.
     */
    public String getItersParamsValues() {
        return this.getFieldValue(STRINGS[45]);
    }

    /**
     * 
     * @param value
     *            Iteration parameter values.
     */
    public void setItersParamsValues(final String value) {
        this.addField(STRINGS[10], value);
    }

    /**
     * 
     * @return ID reference to the assigned test.
     */
    public long getTestId() {
        return this.getFieldValueAsLong(STRINGS[20]);
    }

    /**
     * 
     * @param value
     *            ID reference to the assigned test.
     */
    public void setTestId(final long value) {
        this.addField(STRINGS[38], String.valueOf(value));
    }

    /**
     * 
     * @return Identifier representing the test as a manual test or an automated one.
     */
    public String getSubtypeId() {
        return this.getFieldValue(STRINGS[24]);
    }

    /**
     * 
     * @param value
     *            Identifier representing the test as a manual test or an automated one.
     */
    public void setSubtypeId(final String value) {
        this.addField(STRINGS[2], value);
    }

    /**
     * 
     * @return Draft flag.
     */
    public String getDraft() {
        return this.getFieldValue(STRINGS[11]);
    }

    /**
     * 
     * @param value
     *            Draft flag.
     */
    public void setDraft(final String value) {
        this.addField(STRINGS[51], value);
    }

    public String getItersSumStatus() {
        return this.getFieldValue(STRINGS[37]);
    }

    public void setItersSumStatus(final String value) {
        this.addField(STRINGS[31], value);
    }

    /**
     * 
     * @return The run’s duration.
     */
    public long getDuration() {
        return this.getFieldValueAsLong(STRINGS[52]);
    }

    /**
     * 
     * @param value
     *            The run’s duration.
     */
    public void setDuration(final long value) {
        this.addField(STRINGS[52], String.valueOf(value));
    }

    /**
     * 
     * @return The owner of the run.
     */
    public String getOwner() {
        return this.getFieldValue(STRINGS[6]);
    }

    /**
     * 
     * @param value
     *            The owner of the run.
     */
    public void setOwner(final String value) {
        this.addField(STRINGS[6], value);
    }

    public String getTextSync() {
        return this.getFieldValue(STRINGS[50]);
    }

    public void setTextSync(final String value) {
        this.addField(STRINGS[0], value);
    }

    public String getBptaChangeDetected() {
        return this.getFieldValue(STRINGS[46]);
    }

    public void setBptaChangeDetected(final String value) {
        this.addField(STRINGS[26], value);
    }

    /**
     * 
     * @return The time the run was executed.
     */
    public LocalTime getExecutionTime() {
        return this.getFieldValueAsTime(STRINGS[1]);
    }

    /**
     * 
     * @param value
     *            The time the run was executed.
     */
    public void setExecutionTime(final LocalTime value) {
        this.addField(STRINGS[29], AlmDateFormat.format(value));
    }

    public String getBptaChangeAwareness() {
        return this.getFieldValue(STRINGS[14]);
    }

    public void setBptaChangeAwareness(final String value) {
        this.addField(STRINGS[64], value);
    }

    /**
     * 
     * @return The run comment field.
     */
    public String getComments() {
        return this.getFieldValue(STRINGS[3]);
    }

    /**
     * 
     * @param value
     *            The run comment field.
     */
    public void setComments(final String value) {
        this.addField(STRINGS[18], value);
    }

    public String getOsSp() {
        return this.getFieldValue(STRINGS[48]);
    }

    public void setOsSp(final String value) {
        this.addField(STRINGS[15], value);
    }
}
