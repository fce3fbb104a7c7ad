/*
 * Protobuf tag helpers. A tag packs the field number above three wire-type bits: makeTag(2, 0) is
 * 16, makeTag(3, 2) is 26, makeTag(1, 3) is 11 and makeTag(1, 4) is 12, which match the
 * message-set constants.
 */
package app.ui;

public final class WireFormat {
	static final int MESSAGE_SET_TYPE_ID_TAG = 16;
	static final int MESSAGE_SET_MESSAGE_TAG = 26;
	static final int MESSAGE_SET_ITEM_TAG = 11;
	static final int MESSAGE_SET_ITEM_END_TAG = 12;

	public static int getFieldNumber(int tag) {
		// The unsigned shift keeps the field number non-negative even when the tag's top bit is
		// set.
		return tag >>> 3;
	}

	static int getWireType(int tag) {
		return tag & 7;
	}

	static int makeTag(int fieldNumber, int wireType) {
		return fieldNumber << 3 | wireType;
	}
}
