/*
 * Mutable builder for ItemList that shares lists copy-on-write. mergeFrom adopts another message's
 * list by reference when its own list is empty, and copies into an owned ArrayList only when it
 * must append. buildPartial freezes the owned lists, hands them to the new message and clears the
 * ownership bits, so a later merge copies again instead of changing a list the message now holds.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemList, ItemListBuilder>
        implements ItemListOrBuilder {
    ItemListBuilder() {
    }

    static ItemListBuilder create() {
        return new ItemListBuilder();
    }

    /**
     * Bits 0x1 and 0x2 mean items and tags are builder-owned ArrayLists; 0x4 and 0x8 mark active
     * and verified as set.
     */
    private int bitField0;

    private List items = Collections.emptyList();
    private List tags = Collections.emptyList();
    private boolean active;
    private boolean verified;

    /**
     * Snapshot through buildPartial, which also freezes the lists this builder holds.
     */
    private ItemListBuilder copy() {
        return new ItemListBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final ItemListBuilder clone() {
        return copy();
    }

    /**
     * Freezing the lists and clearing their ownership bits makes the builder copy before its next
     * append, so a built message never sees later changes through its list.
     */
    public final ItemList buildPartial() {
        ItemList result = new ItemList((char) 0);
        int from_bitField0_ = bitField0;
        int to_bitField0_ = 0;
        if ((bitField0 & 0x00000001) == 0x00000001) {
            items = Collections.unmodifiableList(items);
            bitField0 = (bitField0 & ~0x00000001);
        }
        result.items = items;

        if ((bitField0 & 0x00000002) == 0x00000002) {
            tags = Collections.unmodifiableList(tags);
            bitField0 = (bitField0 & ~0x00000002);
        }
        result.tags = tags;

        // Builder bits 0x4 and 0x8 become the message's bits 0x1 and 0x2.
        if ((from_bitField0_ & 0x00000004) == 0x00000004)
            to_bitField0_ |= 0x00000001;

        result.active = active;

        if ((from_bitField0_ & 0x00000008) == 0x00000008)
            to_bitField0_ |= 0x00000002;

        result.verified = verified;

        result.bitField0 = to_bitField0_;
        return result;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final MessageLite build() {
        ItemList result = buildPartial();
        if (!result.isInitialized())
            throw new UninitializedMessageException(result);

        return result;
    }

    /**
     * The identity check against the shared default skips the work, since the default has empty
     * lists and no flags.
     */
    public final ItemListBuilder mergeFrom(ItemList other) {
        if (other == ItemList.getDefaultInstance()) return this;
        if (!other.items.isEmpty()) {
            if (items.isEmpty()) {
                // Shares the other message's list and marks it not owned; for example, merging [a]
                // into an empty builder stores that same list.
                items = other.items;
                bitField0 = (bitField0 & ~0x00000001);
            } else {
                if ((bitField0 & 0x00000001) != 0x00000001) {
                    // An unowned list may belong to a message or be immutable, so it is copied
                    // into an ArrayList before the first append.
                    items = new ArrayList(items);
                    bitField0 |= 0x00000001;
                }
                items.addAll(other.items);
            }

        }
        if (!other.tags.isEmpty()) {
            if (tags.isEmpty()) {
                tags = other.tags;
                bitField0 = (bitField0 & ~0x00000002);
            } else {
                if ((bitField0 & 0x00000002) != 0x00000002) {
                    tags = new ArrayList(tags);
                    bitField0 |= 0x00000002;
                }
                tags.addAll(other.tags);
            }

        }
        // Flags are copied only when present in the source, leaving this builder's values alone
        // otherwise.
        if (other.hasActive()) {
            bitField0 |= 0x00000004;
            active = other.getActive();
        }

        if (other.hasVerified()) {
            bitField0 |= 0x00000008;
            verified = other.getVerified();
        }

        return this;
    }

    public final ItemList getDefaultInstanceForType() {
        return ItemList.getDefaultInstance();
    }

    /**
     * Parses a whole ItemList first, then merges it, so list elements are appended after any
     * already in the builder.
     */
    public final ItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return mergeFrom((ItemList) ItemList.PARSER.parsePartialFrom(input, registry));
    }
}
