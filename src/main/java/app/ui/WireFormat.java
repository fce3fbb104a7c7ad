package app.ui;

public final class WireFormat {
	/**
	 * These are full tags, not wire types: 16 = makeTag(2, 0), 26 = makeTag(3, 2).
	 */
	static final int TAG_VARINT = 16;
	static final int TAG_LENGTH_DELIMITED = 26;
	static final int TAG_START_GROUP = 11;
	static final int TAG_END_GROUP = 12;

	public static int getFieldNumber(int tag) {
		return tag >>> 3;
	}

	static int getWireType(int tag) {
		return tag & 7;
	}

	static int makeTag(int fieldNumber, int wireType) {
		return fieldNumber << 3 | wireType;
	}
}
