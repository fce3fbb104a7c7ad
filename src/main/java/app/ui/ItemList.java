/*
 * Protobuf-lite message with two repeated ItemInfo lists, items and tags, and two flags, active
 * and verified. The parsing constructor appends to growable lists and wraps them unmodifiable when
 * it finishes. Only the flags have presence bits; the lists are written element by element, and an
 * empty list writes nothing. Size and initialization are memoized. ItemListBuilder assigns the
 * fields directly through the char constructor.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessageLite
        implements ItemListOrBuilder {
    private ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();

        // Repeated fields stay mutable while parsing and are frozen on exit.
        int mutable_bitField0_ = 0;

        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();

                switch (tag) {
                    case 0:
                        done = true;
                        break;

                    case 10: {
                        // The first occurrence replaces the shared empty list with a new
                        // ArrayList; later occurrences append to it.
                        if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                            items = new ArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(ItemInfo.PARSER, extensionRegistry));
                        break;
                    }

                    case 18: {
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            tags = new ArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        // Field 2 entries are also parsed as ItemInfo messages.
                        tags.add(input.readMessage(ItemInfo.PARSER, extensionRegistry));
                        break;
                    }

                    // 24 = (3 << 3) | 0, a varint bool.
                    case 24: {
                        bitField0 |= 0x00000001;
                        active = input.readBool();
                        break;
                    }
                    case 32: {
                        bitField0 |= 0x00000002;
                        verified = input.readBool();
                        break;
                    }

                    // Unknown fields are skipped; an end-group tag stops the loop.
                    default:
                        if (!input.skipField(tag))
                            done = true;
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        }
        finally {
            // Runs on failure too, so a partly parsed message attached to the exception also holds
            // unmodifiable lists.
            if ((mutable_bitField0_ & 0x00000001) == 0x00000001)
                items = Collections.unmodifiableList(items);

            if ((mutable_bitField0_ & 0x00000002) == 0x00000002)
                tags = Collections.unmodifiableList(tags);
        }

    }

    /**
     * Overload that ItemListParser calls.
     */
    ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte ignore)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private ItemList() { super(); }

    private ItemList(byte ignore) { }

    ItemList(char ignore) { this(); }

    /**
     * Shared empty message; its lists are the immutable empty lists set by initFields.
     */
    private static final ItemList DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ItemList((byte) 0);
        DEFAULT_INSTANCE.initFields();
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits cover the flags only: 0x1 active, 0x2 verified.
     */
    int bitField0;
    public static Parser PARSER =
            new ItemListParser();

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public final ItemList getDefaultInstanceForType() { return DEFAULT_INSTANCE; }

    List items;
    List tags;
    boolean active;
    boolean verified;

    private void initFields() {
        items = Collections.emptyList();
        tags = Collections.emptyList();
        active = false;
        verified = false;
    }

    public static ItemListBuilder newBuilder(ItemList prototype) {
        return ItemListBuilder.create().mergeFrom(prototype);
    }

    /**
     * Returns the stored list itself: an empty list, an unmodifiable wrapper after parsing, or
     * whatever list the builder handed over.
     */
    public final List getItemsList() {
        return items;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final List getTagsList() {
        return tags;
    }

    public final boolean hasVerified() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public final boolean getActive() {
        return active;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return ItemListBuilder.create();
    }

    public final int getTagsCount() {
        return tags.size();
    }

    public final ItemListBuilder toBuilder() {
        return ItemListBuilder.create().mergeFrom(this);
    }

    public final boolean hasActive() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Each element adds a 1-byte tag, a length varint and its own size. For example, one 6-byte
     * item plus active true gives (1+1+6) + (1+1) = 10.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        for (int i = 0; i < items.size(); i++)
            size += CodedOutputStream
                    .computeMessageSize(1, (MessageLite) items.get(i));

        for (int i = 0; i < tags.size(); i++)
            size += CodedOutputStream
                    .computeMessageSize(2, (MessageLite) tags.get(i));

        if ((bitField0 & 0x00000001) == 0x00000001)
            size += CodedOutputStream
                    .computeBoolSize(3, active);

        if ((bitField0 & 0x00000002) == 0x00000002)
            size += CodedOutputStream
                    .computeBoolSize(4, verified);

        memoizedSerializedSize = size;
        return size;
    }

    public final boolean getVerified() {
        return verified;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size memos, including each element's, before writeMessage emits the length
        // prefixes.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++)
            output.writeMessage(1, (MessageLite) items.get(i));

        for (int i = 0; i < tags.size(); i++)
            output.writeMessage(2, (MessageLite) tags.get(i));

        if ((bitField0 & 0x00000001) == 0x00000001)
            output.writeBool(3, active);

        if ((bitField0 & 0x00000002) == 0x00000002)
            output.writeBool(4, verified);

    }

}
