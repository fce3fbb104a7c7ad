/*
 * Collects ItemInfo2 fields with one presence bit per field. buildPartial copies every value, but
 * only the set bits, into a new message. mergeFrom takes from another message just the fields it
 * reports present, and the stream overload parses a partial message and merges it the same way.
 * clone round-trips through buildPartial and mergeFrom.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Builder for ItemInfo2. Each bit of bitField0 records that a field was set: 1 target, 2
 * column, 4 rowIndex, 8 source, 16 count, 32 visible, 64 label.
 */
public final class ItemInfo2Builder extends GeneratedMessageLite.Builder<ItemInfo2, ItemInfo2Builder> implements
		ItemInfo2OrBuilder {

	private int bitField0;

	private ContentItem target;

	private SourceType source;

	private int column;

	private int rowIndex;

	private int count;

	private boolean visible;

	/**
	 * Declared as Object: setLabel stores a String, while mergeFrom copies the other message's
	 * label field as it is.
	 */
	private Object label;

	/**
	 * Unset fields start at these defaults, so a built message never holds a null target, source or
	 * label.
	 */
	ItemInfo2Builder() {
		this.target = ContentItem.getDefaultInstance();
		this.source = SourceType.UNKNOWN_SOURCE;
		this.label = "";
	}

	private ItemInfo2Builder cloneBuilder() {
		// In the copy, unset fields keep the fresh builder's defaults, and set fields share the
		// source's values, target included.
		return new ItemInfo2Builder().mergeFrom(this.buildPartial());
	}

	@Override
	public final ItemInfo2Builder clone() {
		return this.cloneBuilder();
	}

	@Override
	public final boolean isInitialized() {
		// Returns true because no field here is required.
		return true;
	}

	public final ItemInfo2 build() {
		ItemInfo2 result = this.buildPartial();
		if (!result.isInitialized())
			throw new UninitializedMessageException(result);
		return result;
	}

	/**
	 * Values are copied whether set or not, so unset fields carry the constructor defaults. After
	 * only setColumn(3), the result has column 3, bitField0 2 and the default target.
	 */
	public final ItemInfo2 buildPartial() {
		int from_bitField0_ = this.bitField0;
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 1) == 1) {
			to_bitField0_ |= 1;
		}
		ItemInfo2 result = new ItemInfo2('\0');
		result.target = this.target;
		if ((from_bitField0_ & 2) == 2) {
			to_bitField0_ |= 2;
		}
		result.column = this.column;
		if ((from_bitField0_ & 4) == 4) {
			to_bitField0_ |= 4;
		}
		result.rowIndex = this.rowIndex;
		if ((from_bitField0_ & 8) == 8) {
			to_bitField0_ |= 8;
		}
		result.source = this.source;
		if ((from_bitField0_ & 16) == 16) {
			to_bitField0_ |= 16;
		}
		result.count = this.count;
		if ((from_bitField0_ & 32) == 32) {
			to_bitField0_ |= 32;
		}
		result.visible = this.visible;
		if ((from_bitField0_ & 64) == 64) {
			to_bitField0_ |= 64;
		}
		result.label = this.label;
		result.bitField0 = to_bitField0_;
		return result;
	}

	public final ItemInfo2Builder mergeFrom(ItemInfo2 other) {
		// Merging the shared default instance is a no-op, checked by identity.
		if (other == ItemInfo2.getDefaultInstance())
			return this;
		if (other.hasTarget()) {
			ContentItem item = other.getTarget();
			// A target already set to a non-default value is merged field by field. Otherwise
			// other's value replaces it outright.
			if ((this.bitField0 & 1) == 1
					&& this.target != ContentItem.getDefaultInstance()) {
				this.target = ContentItem.newBuilder(this.target)
						.mergeFrom(item).buildPartial();
			} else {
				this.target = item;
			}

			this.bitField0 |= 1;
		}
		if (other.hasColumn()) {
			this.setColumn(other.getColumn());
		}
		if (other.hasRowIndex()) {
			this.setRowIndex(other.getRowIndex());
		}
		if (other.hasSource()) {
			this.setSource(other.getSource());
		}
		if (other.hasCount()) {
			this.setCount(other.getCount());
		}
		if (other.hasVisible()) {
			this.setVisible(other.isVisible());
		}
		if (other.hasLabel()) {
			// Bypasses setLabel, so there is no null check and no String conversion.
			this.bitField0 |= 64;
			this.label = other.label;
		}
		return this;
	}

	public final ItemInfo2Builder setTarget(ContentItem value) {
		// Object-typed setters reject null; the primitive setters only set their bit.
		if (value == null)
			throw new NullPointerException();
		this.target = value;
		this.bitField0 |= 1;
		return this;
	}

	public final ItemInfo2Builder setColumn(int value) {
		this.bitField0 |= 2;
		this.column = value;
		return this;
	}

	public final ItemInfo2Builder setRowIndex(int value) {
		this.bitField0 |= 4;
		this.rowIndex = value;
		return this;
	}

	public final ItemInfo2Builder setSource(SourceType value) {
		if (value == null)
			throw new NullPointerException();
		this.bitField0 |= 8;
		this.source = value;
		return this;
	}

	public final ItemInfo2Builder setCount(int value) {
		this.bitField0 |= 16;
		this.count = value;
		return this;
	}

	public final ItemInfo2Builder setVisible(boolean value) {
		this.bitField0 |= 32;
		this.visible = value;
		return this;
	}

	public final ItemInfo2Builder setLabel(String value) {
		if (value == null)
			throw new NullPointerException();
		this.bitField0 |= 64;
		this.label = value;
		return this;
	}

	public final ItemInfo2 getDefaultInstanceForType() {
		return ItemInfo2.getDefaultInstance();
	}

	public final ItemInfo2Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
		// Malformed input throws IOException before anything is merged. On success the parsed
		// message is a new object, so its present fields merge one by one.
		return mergeFrom((ItemInfo2) ItemInfo2.PARSER.parsePartialFrom(input, registry));
	}
}
