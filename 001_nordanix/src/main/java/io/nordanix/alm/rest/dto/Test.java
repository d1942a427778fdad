package io.nordanix.alm.rest.dto;

import io.nordanix.alm.rest.AlmDateFormat;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Test extends AbstractEntityWrapper {
	
	private static final String[] STRINGS = decodeStrings(59, "\u001c{c\u00064 \"\u001c%s\n/5?\u0014m\u0007\raz\n64\"\u0007\u000fk:\u001b0,3\u000e\rmd\u001bt73\u000b%d\u001b8,&\u0016\u000fk:\n7%{\u0018}s\u0006-l7\u001a|~\u00007l?\u001d\u000c\u000b}y\u001b0,3Tlv\u001b8\u0007\raz\n64\"\u000c\u001dmaB:.;\u0014my\u001b*\u0016\u000fk:\n7%{\u0018}s\u0006-l7\u001a|~\u00007l?\u001d\u0009\u0009ie\n75{\u0010l\u000e\rmd\u001bt73\u000b%d\u001b8,&\u0009\u000fk:\u001c- \"\u000c{\u0007\u000fk:\u000b853\u000c\u000b}y\u001b0,3Tlv\u001b8\u0009\rmo\u001bt2/\u0017k\r\u001azr\u000e-(9\u0017%c\u00064$\u000c\n|x\u001d8&3Txv\u001b1\u0005\n|r\u001f*\u0014\u001bxc\u000et\">\u0018fp\nt%3\rmt\u001b<%\u000c\u001bid\nt53\n|:\u0006=\u0018\u000fk:\u001c- $\r%v\u001a=(\"Tit\u001b0.8Tas\u0007U(y\u000e4$k\r\u0009zx\u001b6\"9\u0015%c\u0016)$\r\u001azr\u000e-(9\u0017%c\u00064$\u0008\rmz\u001f5 \"\u001c\u0011\u000fk:\u0019<3%\u0010gyB74;\u001bme\n\n|r\u001ft17\u000biz\u000c\u000ege\u00040/1Tex\u000b<\n\n}u\u001b 13Tas\u000b\u000fk:\u000c6,;\u001cfc\u001c", '\u0010', "\n|x\u001d8&3Txv\u001b1\u0009\rmo\u001bt2/\u0017k\u0008\rmz\u001f5 \"\u001c\u0007\u000fk:\u000b853\u0009\u000fk:\u001c- \"\u000c{\u0005\u0016\u007fy\n+\r\u0009zx\u001b6\"9\u0015%c\u0016)$\u0006\n|v\u001b,2\n\n|r\u001ft17\u000biz\u0010\u001c{c\u00064 \"\u001c%s\n/5?\u0014m\u0005\u0016\u007fy\n+\u000c\u001bid\nt53\n|:\u0006=\u0018\u000fk:\u001c- $\r%v\u001a=(\"Tit\u001b0.8Tas\u000b\u001cpr\u000ct2\"\u0018|b\u001c\u0011\u000fk:\u0019<3%\u0010gyB74;\u001bme\u000b:`r\u000c2$2&Gb\u001b\u000b\u001cpr\u000ct2\"\u0018|b\u001c\u000c\u001dmaB:.;\u0014my\u001b*\u0005\n|r\u001f*\u0006\n|v\u001b,2\n\n}u\u001b 13Tas\u000c\u000fk:\u001a*$$Tfv\u0002<\u0007\u000fk:\u001b0,3\u000b\u000fk:\u000c6,;\u001cfc\u001c\u0008-md\u001by(2D\u0004\u0017iz\n\u0014\u001bxc\u000et\">\u0018fp\nt%3\rmt\u001b<%\u000c\u000ege\u00040/1Tex\u000b<\u000c\u000fk:\u001a*$$Tfv\u0002<", '\f', new int[] { 121, 8, 23, 111, 89, 65, 86 });
	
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
		this.addField(STRINGS[12], AlmDateFormat.format(vcDate));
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
		this.addField(STRINGS[23], AlmDateFormat.format(creationTime));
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
		this.addField(STRINGS[52], AlmDateFormat.format(vctime));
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
