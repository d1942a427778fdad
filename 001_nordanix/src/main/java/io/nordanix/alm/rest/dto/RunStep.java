package io.nordanix.alm.rest.dto;

import io.nordanix.alm.rest.AlmDateFormat;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RunStep extends AbstractEntityWrapper {
	
	private static final String[] STRINGS = decodeStrings(36, "\u0007FXr\u000b\u001fF_7RbA\u001cFK\u007f\u0007\u001bNB\u007f\u0013e@\u0006\u0018EF7Wo\u0012\u0012_X\u007fPoJ\u0013\n^\u007fXn]\u0012IO\u007f\u000e\u0012_IyK\u007fF\u0018I\u0001~_\u007fJ\u0007\u0003B_n\u0013bK\n\u0004SIj\u0013d]\u0013B^\u000e\u0014HAjQeJ\u0019S\u0001~_\u007fN\u0006\u0016DXo_g\n\u0013B_iJn_ZNH\u000e\u0012_IyK\u007fF\u0018I\u0001~_\u007fJ\u0009\u0007F^\u007fP\u007f\u0002\u001eC\n\u0004SIj\u0013d]\u0013B^\n\u0005B@7QiEZNH\u0005\u001bBZ\u007fR\u000b\u001fF_7RbA\u001cFK\u007f\u0008\u0012_\\\u007f]\u007fJ\u0013\u0007\u0003B_n\u0013bK\u000e\u0012_IyK\u007fF\u0018I\u0001nWfJ\u000e\u0012_IyK\u007fF\u0018I\u0001nWfJ\u0006\u0016DXo_g\u0006\u0004SMnKx\u0005\u001bBZ\u007fR\u0007\u001bNB\u007f\u0013e@", '\u0004', "\u0019FA\u007f\u000e\u0014HAjQeJ\u0019S\u0001~_\u007fN\u0008\u0012_\\\u007f]\u007fJ\u0013\n\u0013B_iJn_ZNH\u000e\u0015WX{\u0013h@\u0019CEnWdA\u0012\u0012_X\u007fPoJ\u0013\n^\u007fXn]\u0012IO\u007f\u000e\u0015WX{\u0013h@\u0019CEnWdA\u0006\u0018EF7Wo\u0006\u0004SMnKx\u0004\u0007FXr\n\u0005B@7QiEZNH", '\u0004', new int[] { 119, 39, 44, 26, 62, 11, 47 });
	
	public static final Set<String> DEFAULT_REQUIRED_FIELDS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(STRINGS[25], STRINGS[12])));

	public RunStep(String name) {
		super(EntityType.RUN_STEP);
		this.setName(name);
	}

	public RunStep(Entity entity) {
		super(entity, EntityType.RUN_STEP);
	}

	public String getComponentData() {
		return this.getFieldValue(STRINGS[8]);
	}

	public void setComponentData(String componentData) {
		this.addField(STRINGS[26], componentData);
	}

	public long getObjId() {
		return this.getFieldValueAsLong(STRINGS[3]);
	}

	public void setObjId(long objId) {
		this.addField(STRINGS[32], String.valueOf(objId));
	}

	public Status getStatus() {
		return Status.getStatus(this.getFieldValue(STRINGS[33]));
	}

	public void setStatus(Status status) {
		this.addField(STRINGS[22], status.getValue());
	}

	public String getDesstepId() {
		return this.getFieldValue(STRINGS[28]);
	}

	public void setDesstepId(String desstepId) {
		this.addField(STRINGS[10], desstepId);
	}

	public LocalDate getExecutionDate() {
		return this.getFieldValueAsDate(STRINGS[5]);
	}

	public void setExecutionDate(LocalDate executionDate) {
		this.addField(STRINGS[11], AlmDateFormat.format(executionDate));
	}

	public long getLineNo() {
		return this
				.getFieldValueAsLong(STRINGS[2]);
	}

	public void setLineNo(long lineNo) {
		this.addField(STRINGS[24], String.valueOf(lineNo));
	}

	public long getTestId() {
		return this.getFieldValueAsLong(STRINGS[6]);
	}

	public void setTestId(long testId) {
		this.addField(STRINGS[18], String.valueOf(testId));
	}

	public String getExtendedReference() {
		return this.getFieldValue(STRINGS[4]);
	}

	public void setExtendedReference(String extendedReference) {
		this.addField(STRINGS[30], extendedReference);
	}

	public String getRelObjId() {
		return this.getFieldValue(STRINGS[35]);
	}

	public void setRelObjId(String relObjId) {
		this.addField(STRINGS[14], relObjId);
	}

	public String getExpected() {
		return this.getFieldValue(STRINGS[17]);
	}

	public void setExpected(String expected) {
		this.addField(STRINGS[27], expected);
	}

	public String getBptaCondition() {
		return this.getFieldValue(STRINGS[31]);
	}

	public void setBptaCondition(String bptaCondition) {
		this.addField(STRINGS[29], bptaCondition);
	}

	public long getLevel() {
		return this.getFieldValueAsLong(STRINGS[23]);
	}

	public void setLevel(long level) {
		this.addField(STRINGS[15], String.valueOf(level));
	}

	public String getHasLinkage() {
		return this.getFieldValue(STRINGS[16]);
	}

	public void setHasLinkage(String hasLinkage) {
		this.addField(STRINGS[1], hasLinkage);
	}

	public String getPath() {
		return this.getFieldValue(STRINGS[34]);
	}

	public void setPath(String path) {
		this.addField(STRINGS[0], path);
	}

	public String getActual() {
		return this.getFieldValue(STRINGS[21]);
	}

	public void setActual(String actual) {
		this.addField(STRINGS[9], actual);
	}

	public LocalTime getExecutionTime() {
		return this.getFieldValueAsTime(STRINGS[20]);
	}

	public void setExecutionTime(LocalTime executionTime) {
		this.addField(STRINGS[19], AlmDateFormat.format(executionTime));
	}

	public long getStepOrder() {
		return this.getFieldValueAsLong(STRINGS[13]);
	}

	public void setStepOrder(long stepOrder) {
		this.addField(STRINGS[7], String.valueOf(stepOrder));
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
