/*
 * Protobuf-lite message with two strings, name and title, and an enabled flag. Parsing sets
 * presence bits in bitField0, and the has* methods, size computation and writeTo all read them.
 * Strings are stored as ByteString after parsing and decoded to String lazily. Size and
 * initialization state are memoized. ItemInfoBuilder writes the fields directly through the char
 * constructor.
 */
package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ItemInfo extends GeneratedMessageLite
        implements ItemInfoOrBuilder {
    /**
     * Empty shared instance; ItemInfoBuilder.mergeFrom returns early when given this exact object.
     */
    private static final ItemInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ItemInfo((byte) 0);
        DEFAULT_INSTANCE.initFields();
    }

    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 0x1 name, 0x2 title, 0x4 enabled.
     */
    int bitField0;

    public static Parser PARSER =
            new ItemInfoParser();

    public static ItemInfo getDefaultInstance() { return DEFAULT_INSTANCE; }
    public final ItemInfo getDefaultInstanceForType() { return DEFAULT_INSTANCE; }

    private ItemInfo() {
        super(); }
    private ItemInfo(byte ignore) { }
    /**
     * Used by ItemInfoBuilder.buildPartial, which then assigns the fields and bits itself.
     */
    ItemInfo(char ignore) {
        this();
    }

    Object name;

    Object title;
    /**
     * Converts a String name to UTF-8 bytes once and caches them for getSerializedSize and
     * writeTo.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        }
        return (ByteString) ref;
    }
    boolean enabled;

    /**
     * Same tag loop as the other messages here: 10 is field 1, 18 is field 2, and 32 is field 4 as
     * a varint. The extension registry is not passed in.
     */
    private ItemInfo(CodedInputStream input) throws InvalidProtocolBufferException {
        initFields();

        boolean done = false;
        while (!done) {
            try {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;

                    case 10: {
                        bitField0 |= 0x00000001;
                        name = input.readBytes();
                        break;
                    }

                    case 18: {
                        bitField0 |= 0x00000002;
                        title = input.readBytes();
                        break;
                    }
                    case 32: {
                        bitField0 |= 0x00000004;
                        enabled = input.readBool();
                        break;
                    }
                    // Unknown fields are consumed and dropped; an end-group tag ends parsing.
                    default:
                        if (!input.skipField(tag))
                            done = true;
                        break;
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaches the partly parsed message to the exception.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            }
        }

    }

    /**
     * Overload that ItemInfoParser calls.
     */
    ItemInfo(CodedInputStream input, byte ignore) throws InvalidProtocolBufferException {
        this(input);
    }

    private ByteString getTitleBytes() {
        Object ref = title;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            title = b;
            return b;
        }
        return (ByteString) ref;
    }

    private void initFields() {
        name = "";
        title = "";
        enabled = false;
    }

    public final boolean hasName() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    /**
     * Caches the decoded String only for valid UTF-8, so malformed bytes stay stored as read.
     */
    public final String getName() {
        Object ref = name;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) name = s;
            return s;
        }
    }

    public final boolean hasTitle() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }

    /**
     * Memoized; no field can fail the check, so the result is true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return ItemInfoBuilder.create();
    }

    public final ItemInfoBuilder toBuilder() { return ItemInfoBuilder.create().mergeFrom(this); }

    public final String getTitle() {
        Object ref = title;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) title = s;
            return s;
        }
    }

    public final boolean hasEnabled() {
        return (bitField0 & 0x00000004) == 0x00000004;
    }

    /**
     * Sums the sizes of the flagged fields. For example, name "ab" plus enabled true gives 1 tag +
     * 1 length + 2 bytes, plus 1 tag + 1 byte, for 6 in total.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001)
            size += CodedOutputStream
                    .computeBytesSize(1, getNameBytes());

        if ((bitField0 & 0x00000002) == 0x00000002)
            size += CodedOutputStream
                    .computeBytesSize(2, getTitleBytes());

        if ((bitField0 & 0x00000004) == 0x00000004)
            size += CodedOutputStream
                    .computeBoolSize(4, enabled);

        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the size memo before writing; fields are written in the same order and under the
        // same bits that the size used.
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001)
            output.writeBytes(1, getNameBytes());

        if ((bitField0 & 0x00000002) == 0x00000002)
            output.writeBytes(2, getTitleBytes());

        if ((bitField0 & 0x00000004) == 0x00000004)
            output.writeBool(4, enabled);

    }

}
