package io.nordanix.alm.rest.dto;

import io.nordanix.alm.rest.y;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Test extends AbstractEntityWrapper {
	
	private static final String[] STRINGS = decodeStrings(59, "", '\u0010', "", '\f', new int[] { 121, 8, 23, 111, 89, 65, 86 });
	
	public static final String SUBTYPE_ID = STRINGS[28];
	public static final String OWNER = STRINGS[40];
	public static final Set<String> DEFAULT_REQUIRED_FIELDS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(STRINGS[55], STRINGS[28], STRINGS[9], STRINGS[40])));

	public Test(Entity entity) {
		super(entity, EntityType.TEST);
	}

	public Test(String name, TestType subtype) {
		super(EntityType.TEST);
		this.setName(name);
		this.setSubtype(subtype);
	}

	public boolean isCheckedOut() {
		return STRINGS[45].equalsIgnoreCase(this.getVcStatus());
	}

	public long getBaseTestId() {
		return this.getFieldValueAsLong(STRINGS[41]);
	}

	public void setBaseTestId(long baseTestId) {
		this.addField(STRINGS[19], String.valueOf(baseTestId));
	}

	public String getVcStatus() {
		return this.getFieldValue(STRINGS[11]);
	}

	public void setVcStatus(String vcStatus) {
		this.addField(STRINGS[34], vcStatus);
	}

	public long getVcVersionNumber() {
		return this.getFieldValueAsLong(STRINGS[44]);
	}

	public void setVcVersionNumber(long vcVersionNumber) {
		this.addField(STRINGS[25], String.valueOf(vcVersionNumber));
	}

	public String getStoragePath() {
		return this.getFieldValue(STRINGS[30]);
	}

	public void setStoragePath(String storagePath) {
		this.addField(STRINGS[16], storagePath);
	}

	public String getTemplate() {
		return this.getFieldValue(STRINGS[32]);
	}

	public void setTemplate(String template) {
		this.addField(STRINGS[24], template);
	}

	public String getExecStatus() {
		return this.getFieldValue(STRINGS[46]);
	}

	public void setExecStatus(String execStatus) {
		this.addField(STRINGS[43], execStatus);
	}

	public long getEstimateDevtime() {
		return this.getFieldValueAsLong(STRINGS[39]);
	}

	public void setEstimateDevtime(long estimateDevtime) {
		this.addField(STRINGS[0], String
				.valueOf(estimateDevtime));
	}

	public long getProtocolType() {
		return this.getFieldValueAsLong(STRINGS[36]);
	}

	public void setProtocolType(long protocolType) {
		this.addField(STRINGS[22], String.valueOf(protocolType));
	}

	public LocalDate getVcDate() {
		return this.getFieldValueAsDate(STRINGS[33]);
	}

	public void setVcDate(LocalDate vcDate) {
		this.addField(STRINGS[12], y.a(vcDate));
	}

	public long getVcStartAuditActionId() {
		return this.getFieldValueAsLong(STRINGS[20]);
	}

	public void setVcStartAuditActionId(
			long vcStartAuditActionId) {
		this.addField(STRINGS[42], String.valueOf(vcStartAuditActionId));
	}

	public LocalDate getCreationTime() {
		return this.getFieldValueAsDate(STRINGS[15]);
	}

	public void setCreationTime(LocalDate creationTime) {
		this.addField(STRINGS[23], y.a(creationTime));
	}

	public String getWorkingMode() {
		return this.getFieldValue(STRINGS[27]);
	}

	public void setWorkingMode(String workingMode) {
		this.addField(STRINGS[57], workingMode);
	}

	public String getBptaChangeDetected() {
		return this.getFieldValue(STRINGS[18]);
	}

	public void setBptaChangeDetected(String bptaChangeDetected) {
		this.addField(STRINGS[56], bptaChangeDetected);
	}

	public long getTimeout() {
		return this.getFieldValueAsLong(STRINGS[6]);
	}

	public void setTimeout(long timeout) {
		this.addField(STRINGS[1], String.valueOf(timeout));
	}

	public String getTextSync() {
		return this.getFieldValue(STRINGS[14]);
	}

	public void setTextSync(String textSync) {
		this.addField(STRINGS[31], textSync);
	}

	public String getOwner() {
		return this.getFieldValue(STRINGS[35]);
	}

	public void setOwner(String owner) {
		this.addField(STRINGS[40], owner);
	}

	public long getSteps() {
		return this.getFieldValueAsLong(STRINGS[48]);
	}

	public void setSteps(long steps) {
		this.addField(STRINGS[17], String.valueOf(steps));
	}

	public LocalDateTime getVcTime() {
		return this.getFieldValueAsDateTime(STRINGS[2]);
	}

	public void setVcTime(LocalDateTime vctime) {
		this.addField(STRINGS[52], y.a(vctime));
	}

	public String getStatus() {
		return this.getFieldValue(STRINGS[49]);
	}

	public void setStatus(String status) {
		this.addField(STRINGS[37], status);
	}

	public TestType getSubtype() {
		return TestType
				.fromTestTypeId(this.getFieldValue(STRINGS[28]));
	}

	public void setSubtype(TestType type) {
		this.addField(STRINGS[50], type.getTestId());
	}

	public long getVcEndAuditActionId() {
		return this.getFieldValueAsLong(STRINGS[4]);
	}

	public void setVcEndAuditActionId(long vcEndAuditActionId) {
		this.addField(STRINGS[8], String.valueOf(vcEndAuditActionId));
	}

	public String getVcUserName() {
		return this.getFieldValue(STRINGS[51]);
	}

	public void setVcUserName(String vcUserName) {
		this.addField(STRINGS[58], vcUserName);
	}

	public long getStepParam() {
		return this.getFieldValueAsLong(STRINGS[38]);
	}

	public void setStepParam(long stepParam) {
		this.addField(STRINGS[26], String.valueOf(stepParam));
	}

	public long getTestVerStamp() {
		return this.getFieldValueAsLong(STRINGS[3]);
	}

	public void setTestVerStamp(long testVerStamp) {
		this.addField(STRINGS[10], String.valueOf(testVerStamp));
	}

	public String getDevComments() {
		return this.getFieldValue(STRINGS[7]);
	}

	public void setDevComments(String devComments) {
		this.addField(STRINGS[47], devComments);
	}

	public String getRuntimeData() {
		return this.getFieldValue(STRINGS[13]);
	}

	public void setRuntimeData(String runtimeData) {
		this.addField(STRINGS[5], runtimeData);
	}

	public String getVcComments() {
		return this.getFieldValue(STRINGS[29]);
	}

	public void setVcComments(String vcComments) {
		this.addField(STRINGS[53], vcComments);
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append(STRINGS[54]);
		buff.append(getId());
		buff.append(STRINGS[21]);
		buff.append(getName());
		return buff.toString();
	}
	
	// Decodes two blocks of length-prefixed segments, each XOR-ed with the repeating key
	private static String[] decodeStrings(int count, String first, int firstLength, String second, int secondLength, int[] key) {
		String[] strings = new String[count];
		int index = 0;
		String[] blocks = { first, second };
		int[] lengths = { firstLength, secondLength };
		for (int block = 0; block < blocks.length; block++) {
			String data = blocks[block];
			int segmentLength = lengths[block];
			int position = 0;
			while (true) {
				char[] chars = data.substring(position, position + segmentLength).toCharArray();
				for (int k = 0; k < chars.length; k++) {
					chars[k] ^= key[k % key.length];
				}
				strings[index++] = new String(chars).intern();
				position += segmentLength;
				if (position >= data.length()) {
					break;
				}
				segmentLength = data.charAt(position);
				position++;
			}
		}
		return strings;
	}
	
}
