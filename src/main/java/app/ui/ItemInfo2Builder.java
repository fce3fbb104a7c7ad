package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Builder for ItemInfo2. Each bit of bitField0 records that a field was set: 1 options, 2
 * iconSize, 4 version, 8 source, 16 pageCount, 32 enabled, 64 label.
 */
public final class ItemInfo2Builder extends GeneratedMessageLite.Builder<ItemInfo2, ItemInfo2Builder> implements
		ItemInfo2OrBuilder {

	private int bitField0;

	private ContentItem options;

	private SourceType source;

	private int iconSize;

	private int version;

	private int pageCount;

	private boolean enabled;

	private Object label;

	/**
	 * Unset fields start at these defaults, so a built message never holds null options, source or
	 * label.
	 */
	ItemInfo2Builder() {
		this.options = ContentItem.getDefaultInstance();
		this.source = SourceType.UNKNOWN_SOURCE;
		this.label = "";
	}

	/**
	 * Copies go through buildPartial and mergeFrom, so only fields whose bits are set carry over
	 * into the copy.
	 */
	private ItemInfo2Builder cloneBuilder() {
		return new ItemInfo2Builder().mergeFrom(this.buildPartial());
	}

	@Override
	public final ItemInfo2Builder clone() {
		return this.cloneBuilder();
	}

	@Override
	public final boolean isInitialized() {
		return true;
	}

	public final ItemInfo2 build() {
		ItemInfo2 result = this.buildPartial();
		if (!result.isInitialized())
			throw new UninitializedMessageException(result);
		return result;
	}

	/**
	 * Values are copied whether set or not. The result's bit mask says which ones count, using the
	 * same bit for each field as this builder.
	 */
	public final ItemInfo2 buildPartial() {
		int from_bitField0_ = this.bitField0;
		int to_bitField0_ = 0;
		if ((from_bitField0_ & 1) == 1) {
			to_bitField0_ |= 1;
		}
		ItemInfo2 result = new ItemInfo2('\0');
		result.target = this.options;
		if ((from_bitField0_ & 2) == 2) {
			to_bitField0_ |= 2;
		}
		result.column = this.iconSize;
		if ((from_bitField0_ & 4) == 4) {
			to_bitField0_ |= 4;
		}
		result.rowIndex = this.version;
		if ((from_bitField0_ & 8) == 8) {
			to_bitField0_ |= 8;
		}
		result.source = this.source;
		if ((from_bitField0_ & 16) == 16) {
			to_bitField0_ |= 16;
		}
		result.count = this.pageCount;
		if ((from_bitField0_ & 32) == 32) {
			to_bitField0_ |= 32;
		}
		result.visible = this.enabled;
		if ((from_bitField0_ & 64) == 64) {
			to_bitField0_ |= 64;
		}
		result.label = this.label;
		result.bitField0 = to_bitField0_;
		return result;
	}

	/**
	 * Only fields present in other overwrite this builder. The shared default instance is a no-op.
	 */
	public final ItemInfo2Builder mergeFrom(ItemInfo2 other) {
		if (other == ItemInfo2.getDefaultInstance())
			return this;
		if (other.hasTarget()) {
			ContentItem item = other.getTarget();
			// Options already set to a non-default value are merged field by field. Otherwise
			// other's value replaces them outright.
			if ((this.bitField0 & 1) == 1
					&& this.options != ContentItem.getDefaultInstance()) {
				this.options = ContentItem.newBuilder(this.options)
						.mergeFrom(item).buildPartial();
			} else {
				this.options = item;
			}

			this.bitField0 |= 1;
		}
		if (other.hasColumn()) {
			this.setIconSize(other.getColumn());
		}
		if (other.hasRowIndex()) {
			this.setVersion(other.getRowIndex());
		}
		if (other.hasSource()) {
			this.setSource(other.getSource());
		}
		if (other.hasCount()) {
			this.setPageCount(other.getCount());
		}
		if (other.hasVisible()) {
			this.setEnabled(other.isVisible());
		}
		if (other.hasLabel()) {
			this.bitField0 |= 64;
			// label is copied as stored, without passing through setLabel.
			this.label = other.label;
		}
		return this;
	}

	public final ItemInfo2Builder setOptions(ContentItem value) {
		if (value == null)
			throw new NullPointerException();
		this.options = value;
		this.bitField0 |= 1;
		return this;
	}

	public final ItemInfo2Builder setIconSize(int value) {
		this.bitField0 |= 2;
		this.iconSize = value;
		return this;
	}

	public final ItemInfo2Builder setVersion(int value) {
		this.bitField0 |= 4;
		this.version = value;
		return this;
	}

	public final ItemInfo2Builder setSource(SourceType value) {
		if (value == null)
			throw new NullPointerException();
		this.bitField0 |= 8;
		this.source = value;
		return this;
	}

	public final ItemInfo2Builder setPageCount(int value) {
		this.bitField0 |= 16;
		this.pageCount = value;
		return this;
	}

	public final ItemInfo2Builder setEnabled(boolean value) {
		this.bitField0 |= 32;
		this.enabled = value;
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
		return mergeFrom((ItemInfo2) ItemInfo2.PARSER.parsePartialFrom(input, registry));
	}
}
