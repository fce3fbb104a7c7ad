/*
 * Collects the two optional ints of an ItemPlacement, position and index, with bitField0 recording
 * which ones were set. buildPartial copies both values and the bit mask into a new message.
 * mergeFrom takes only the fields present in another message, and the stream merge and clone both
 * go through it.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for ItemPlacement. Bit 1 is position and bit 2 is index, as on the message.
 */
public final class ItemPlacementBuilder extends GeneratedMessageLite.Builder<ItemPlacement, ItemPlacementBuilder>
        implements ItemPlacementOrBuilder {
    private int bitField0;
    private int position;
    private int index;

    static ItemPlacementBuilder create() {
        return new ItemPlacementBuilder();
    }

    public final ItemPlacementBuilder mergeFrom(ItemPlacement other) {
        if (other.hasPosition()) {
            bitField0 |= 1;
            position = other.getPosition();
        }
        if (other.hasIndex()) {
            bitField0 |= 2;
            index = other.getIndex();
        }
        return this;
    }

    public final ItemPlacementBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
        // The whole message is parsed from the stream first and then merged field by field.
        return mergeFrom(new ItemPlacement(input, (byte) 0));
    }

    public final ItemPlacement buildPartial() {
        ItemPlacement result = new ItemPlacement((char) 0);
        result.position = position;
        result.index = index;
        // Copying the mask keeps the result's has-checks in step with what was set here. Example:
        // merging a message with only index 5 gives bitField0 2, so the result reports index but
        // not position.
        result.bitField0 = bitField0;
        return result;
    }

    public final ItemPlacement build() {
        // ItemPlacement has no required fields.
        return buildPartial();
    }

    public final ItemPlacementBuilder clone() {
        // Unset fields reach the copy as 0 with their bits clear.
        return create().mergeFrom(buildPartial());
    }

    public final boolean isInitialized() {
        return true;
    }

    public final ItemPlacement getDefaultInstanceForType() {
        return ItemPlacement.getDefaultInstance();
    }
}
