/*
 * Holds one user action as a protobuf-lite message: a ContentItem target, source, label and tag
 * strings, an EventType, start and end times, a confirmed flag and a priority. The stream
 * constructor fills the fields tag by tag and sets one bit in bitField0 for each field it reads.
 * The has* methods test those bits. getSerializedSize and writeTo emit only fields whose bit is
 * set, in field-number order. The three string fields hold either a String or a ByteString and
 * switch form lazily in whichever direction is needed. Serialized size and initialization state
 * are computed once and memoized.
 */
package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ActionEvent extends GeneratedMessageLite
        implements ActionEventOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance; initFields gives every field its
     * default and no presence bit is set.
     */
    private static final ActionEvent DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ActionEvent((byte) 0);
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * -1 means not yet computed, 1 means initialized; once set, the cached value is returned.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize fills it on first call and reuses it
     * afterwards, so fields must not change once the size is taken.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Presence bits: 0x1 target, 0x2 source, 0x4 type, 0x8 startTime, 0x10 endTime, 0x20 label,
     * 0x40 tag, 0x80 confirmed, 0x100 priority.
     */
    int bitField0;

    public static ActionEvent getDefaultInstance() { return DEFAULT_INSTANCE; }
    public final ActionEvent getDefaultInstanceForType() { return DEFAULT_INSTANCE; }

    private ActionEvent() {
        super(); }
    private ActionEvent(byte ignore) { }
    /**
     * Package-private constructor that leaves every field at its Java default and no bits set, for
     * other package code to fill.
     */
    ActionEvent(char ignore) {
        this();
    }
    public static Parser PARSER =
            new ActionEventParser();

    ContentItem target;

    /**
     * Holds a String after getSource has decoded valid UTF-8, or a ByteString after parsing or
     * after getSourceBytes; label and tag work the same way.
     */
    Object source;

    EventType type;

    long startTime;

    long endTime;

    Object label;

    Object tag;
    boolean confirmed;

    int priority;
    /**
     * Encodes a String value once and stores the ByteString back, so later size and write calls
     * reuse the bytes.
     */
    private ByteString getSourceBytes() {
        Object ref = source;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            source = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Reads tags until end of input and dispatches on the raw tag, which is the field number
     * shifted left by 3 plus the wire type.
     */
    private ActionEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the input keep their default values and stay
        // unflagged.
        initFields();

        boolean done = false;
        while (!done) {
            try {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;

                    // 10 = (1 << 3) | 2, field 1 as a length-delimited message.
                    case 10: {
                        // An already present target is merged with the newly read one.
                        ContentItemBuilder subBuilder = null;
                        if ((bitField0 & 0x00000001) == 0x00000001) {
                            subBuilder = target.toBuilder();
                        }
                        target = ((ContentItem)
                                input.readMessage(ContentItem.PARSER,
                                        extensionRegistry));
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(target);
                            target = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000001;
                        break;
                    }

                    // 18 = (2 << 3) | 2; the raw bytes are kept undecoded until getSource is
                    // called.
                    case 18: {
                        bitField0 |= 0x00000002;
                        source = input.readBytes();
                        break;
                    }
                    // 32 = (4 << 3) | 0, a varint enum. forNumber returns null for a number with
                    // no constant, and then the field keeps its default and its bit stays clear.
                    case 32: {
                        EventType value =
                                EventType
                                        .forNumber(input.readEnum());
                        if (value != null) {
                            bitField0 |= 0x00000004;
                            type = value;
                        }
                        break;
                    }
                    case 40: {
                        bitField0 |= 0x00000008;
                        // A uint64 is stored in a signed long, so values above Long.MAX_VALUE read
                        // back as negative.
                        startTime = input.readUInt64();
                        break;
                    }
                    case 48: {
                        bitField0 |= 0x00000010;
                        endTime = input.readUInt64();
                        break;
                    }

                    case 58: {
                        bitField0 |= 0x00000020;
                        label = input.readBytes();
                        break;
                    }

                    case 66: {
                        bitField0 |= 0x00000040;
                        this.tag = input.readBytes();
                        break;
                    }
                    case 72: {
                        bitField0 |= 0x00000080;
                        confirmed = input.readBool();
                        break;
                    }
                    case 80: {
                        bitField0 |= 0x00000100;
                        priority = input.readUInt32();
                        break;
                    }
                    // skipField returns false on an end-group tag, which stops parsing; any other
                    // unknown field is consumed and ignored.
                    default:
                        if (!input.skipField(tag))
                            done = true;
                        break;
                }
            }
            catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception so callers can inspect what
                // was read before the failure.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            }
        }

    }

    /**
     * Overload that ActionEventParser calls.
     */
    ActionEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte ignore)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    private ByteString getLabelBytes() {
        Object ref = label;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * The target default is ContentItem's shared default instance, and the string defaults are
     * empty strings.
     */
    private void initFields() {
        target = ContentItem.getDefaultInstance();
        source = "";
        type = EventType.SELECT;
        startTime = 0L;
        endTime = 0L;
        label = "";
        tag = "";
        confirmed = false;
        priority = 0;
    }

    private ByteString getTagBytes() {
        Object ref = tag;
        if ((ref instanceof String)) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            tag = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static ActionEventBuilder newBuilder() {
        return ActionEventBuilder.create();
    }

    public static ActionEventBuilder newBuilder(ActionEvent prototype) {
        return ActionEventBuilder.create().mergeFrom(prototype);
    }

    public final boolean hasTarget() {
        return (bitField0 & 0x00000001) == 0x00000001;
    }

    public final ContentItem getTarget() {
        return target;
    }

    public final boolean hasSource() {
        return (bitField0 & 0x00000002) == 0x00000002;
    }

    public final boolean hasStartTime() {
        return (bitField0 & 0x00000008) == 0x00000008;
    }

    /**
     * Decodes stored bytes on demand but caches the String only when the bytes are valid UTF-8.
     * Invalid bytes stay stored as read, so they are re-decoded on each call and written back
     * unchanged.
     */
    public final String getTag() {
        Object ref = tag;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) tag = s;
            return s;
        }
    }

    public final boolean hasConfirmed() {
        return (bitField0 & 0x00000080) == 0x00000080;
    }

    public final boolean getConfirmed() {
        return confirmed;
    }

    public final ActionEventBuilder toBuilder() {
        return ActionEventBuilder.create().mergeFrom(this);
    }

    /**
     * With no check that can fail, the first call records 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
    }

    public final EventType getType() {
        return type;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final String getSource() {
        Object ref = source;
        if ((ref instanceof String)) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) source = s;
            return s;
        }
    }

    public final boolean hasLabel() {
        return (bitField0 & 0x00000020) == 0x00000020;
    }

    public final int getPriority() {
        return priority;
    }

    public final boolean hasEndTime() {
        return (bitField0 & 0x00000010) == 0x00000010;
    }

    public final boolean hasType() {
        return (bitField0 & 0x00000004) == 0x00000004;
    }

    public final boolean hasTag() {
        return (bitField0 & 0x00000040) == 0x00000040;
    }

    /**
     * Adds each present field's tag, length and payload. For example, startTime 300 alone gives a
     * 1-byte tag (40) plus a 2-byte varint, 3 bytes in total.
     */
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0 & 0x00000001) == 0x00000001)
            size += CodedOutputStream
                    .computeMessageSize(1, target);

        if ((bitField0 & 0x00000002) == 0x00000002)
            size += CodedOutputStream
                    .computeBytesSize(2, getSourceBytes());

        if ((bitField0 & 0x00000004) == 0x00000004)
            size += CodedOutputStream
                    .computeEnumSize(4, type.getNumber());

        if ((bitField0 & 0x00000008) == 0x00000008)
            size += CodedOutputStream
                    .computeUInt64Size(5, startTime);

        if ((bitField0 & 0x00000010) == 0x00000010)
            size += CodedOutputStream
                    .computeUInt64Size(6, endTime);

        if ((bitField0 & 0x00000020) == 0x00000020)
            size += CodedOutputStream
                    .computeBytesSize(7, getLabelBytes());

        if ((bitField0 & 0x00000040) == 0x00000040)
            size += CodedOutputStream
                    .computeBytesSize(8, getTagBytes());

        if ((bitField0 & 0x00000080) == 0x00000080)
            size += CodedOutputStream
                    .computeBoolSize(9, confirmed);

        if ((bitField0 & 0x00000100) == 0x00000100)
            size += CodedOutputStream
                    .computeUInt32Size(10, priority);

        memoizedSerializedSize = size;
        return size;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called for its side effect: it memoizes this size and, through computeMessageSize, the
        // target's size, which writeMessage then uses as the length prefix.
        getSerializedSize();
        if ((bitField0 & 0x00000001) == 0x00000001)
            output.writeMessage(1, target);

        // Field order and presence checks mirror getSerializedSize, so the written byte count
        // matches the memoized size.
        if ((bitField0 & 0x00000002) == 0x00000002)
            output.writeBytes(2, getSourceBytes());

        if ((bitField0 & 0x00000004) == 0x00000004)
            output.writeEnum(4, type.getNumber());

        if ((bitField0 & 0x00000008) == 0x00000008)
            output.writeUInt64(5, startTime);

        if ((bitField0 & 0x00000010) == 0x00000010)
            output.writeUInt64(6, endTime);

        if ((bitField0 & 0x00000020) == 0x00000020)
            output.writeBytes(7, getLabelBytes());

        if ((bitField0 & 0x00000040) == 0x00000040)
            output.writeBytes(8, getTagBytes());

        if ((bitField0 & 0x00000080) == 0x00000080)
            output.writeBool(9, confirmed);

        if ((bitField0 & 0x00000100) == 0x00000100)
            output.writeUInt32(10, priority);

    }

    public final boolean hasPriority() {
        return (bitField0 & 0x00000100) == 0x00000100;
    }

}
