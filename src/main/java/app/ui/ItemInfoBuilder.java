/*
 * Mutable builder for ItemInfo. It collects name, title and enabled along with its own presence
 * bits, which use the same layout as the message's. mergeFrom copies only the fields that the
 * source message flags as present. buildPartial produces a new message through ItemInfo's char
 * constructor. build adds the initialization check. Stream merging parses a whole ItemInfo first
 * and then merges it.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class ItemInfoBuilder extends GeneratedMessageLite.Builder<ItemInfo, ItemInfoBuilder>
        implements ItemInfoOrBuilder {

    ItemInfoBuilder() { }

    private int bitField0;
    static ItemInfoBuilder create() {
        return new ItemInfoBuilder();
    }

    private Object name = "";
    private Object title = "";
    private boolean enabled;

    /**
     * Snapshots the current state through buildPartial and merges it into a fresh builder; clone
     * uses this.
     */
    private ItemInfoBuilder copy() {
        return new ItemInfoBuilder()
                .mergeFrom(buildPartial());
    }

    @Override
    public final ItemInfoBuilder clone() {
        return copy();
    }

    /**
     * Copies all three values whatever their bits say; only the presence bits are filtered, so an
     * unflagged field still carries its value and is left out when the message is written.
     */
    public final ItemInfo buildPartial() {
        ItemInfo result = new ItemInfo((char) 0);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;

        if ((from_bitField0_ & 0x00000001) == 0x00000001) {
            to_bitField0_ |= 0x00000001;
        }
        result.name = name;
        if ((from_bitField0_ & 0x00000002) == 0x00000002) {
            to_bitField0_ |= 0x00000002;
        }
        result.title = title;
        if ((from_bitField0_ & 0x00000004) == 0x00000004) {
            to_bitField0_ |= 0x00000004;
        }
        result.enabled = enabled;
        result.bitField0 = to_bitField0_;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final MessageLite build() {
        ItemInfo result = buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedMessageException(result);
        }
        return result;
    }

    public final ItemInfoBuilder mergeFrom(ItemInfo other) {
        // Identity check against the shared default, which has no bits set, so merging it would
        // change nothing.
        if (other == ItemInfo
                .getDefaultInstance())
            return this;
        if (other.hasName()) {
            bitField0 |= 0x00000001;
            // Takes the stored object, String or ByteString, without decoding it.
            name = other.name;
        }
        if (other.hasTitle()) {
            bitField0 |= 0x00000002;
            title = other.title;
        }
        if (other.hasEnabled()) {
            bitField0 |= 0x00000004;
            enabled = other.getEnabled();
        }

        return this;
    }

    public final ItemInfo getDefaultInstanceForType() {
        return ItemInfo.getDefaultInstance();
    }

    /**
     * Parses a complete ItemInfo from the stream, then folds its present fields into this builder;
     * parse errors propagate as IOException.
     */
    public final ItemInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return mergeFrom((ItemInfo) ItemInfo.PARSER.parsePartialFrom(input, registry));
    }
}
