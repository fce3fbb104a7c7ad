/*
 * Holds one stored event record and converts it to and from the protobuf wire format. parseFrom
 * and PARSER route through StoredEventParser into the stream constructor, which reads tagged
 * fields until end of input. writeTo emits only the fields whose bits are set, after
 * getSerializedSize has computed and cached the total. toBuilder and newBuilder hand off to
 * StoredEventBuilder for changes.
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

/**
 * Optional event (field 1), sent flag (2) and page size (3). bitField0_ bits 1, 2 and 4 mark
 * which of them were present.
 */
public final class StoredEvent extends
        GeneratedMessageLite implements StoredEventOrBuilder {
    public static Parser PARSER =
        new StoredEventParser();
    /**
     * Built without field setup. The static block then gives it defaults, relying on static
     * initializers running in textual order.
     */
    private static final StoredEvent defaultInstance = new StoredEvent((byte) 0);
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    int bitField0_;
    int pageSize_;
    boolean sent_;
    ActionEvent event_;

    static {
        defaultInstance.initFields();
    }

    private StoredEvent() {
        super();
    }
    private StoredEvent(byte noInit) {}

    StoredEvent(char unused) {
        this();
    }

    private StoredEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that fields missing from the input read as defaults, with
        // event_ holding the shared ActionEvent default rather than null.
        initFields();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Tags are the field number times 8 plus the wire type: 10 is field 1
                // length-delimited, 16 is field 2 varint, and 24 is field 3 varint.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        ActionEventBuilder subBuilder = null;
                        // A second event field is merged into the one already read rather than
                        // replacing it.
                        if ((bitField0_ & 1) == 1) {
                            subBuilder = event_.toBuilder();
                        }
                        event_ = (ActionEvent) input.readMessage(ActionEvent.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(event_);
                            event_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 1;
                        break;
                    }
                    case 16:
                        // A repeated scalar field simply overwrites the earlier value.
                        bitField0_ |= 2;
                        sent_ = input.readBool();
                        break;
                    case 24:
                        bitField0_ |= 4;
                        pageSize_ = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped. A false return from skipField marks an
                        // end-group tag and stops reading.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly read message travels with the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
    }

    StoredEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static StoredEvent getDefaultInstance() {
      return defaultInstance;
    }

    public final StoredEvent getDefaultInstanceForType() { return defaultInstance; }

    public static StoredEventBuilder newBuilder() { return StoredEventBuilder.create(); }

    private void initFields() {
        event_ = ActionEvent.getDefaultInstance();
        sent_ = false;
        pageSize_ = 0;
    }

    /**
     * Parses a whole byte array; malformed input raises InvalidProtocolBufferException.
     */
    public static StoredEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StoredEvent) PARSER.parseFrom(data);
    }

    /**
     * Presence comes from the bit, not the value, so an event equal to the default still counts as
     * present once it has been read.
     */
    public final boolean hasEvent() { return (bitField0_ & 1) == 1; }

    @Override
    public final ActionEvent getEvent() { return event_; }

    public final boolean hasSent() { return (bitField0_ & 2) == 2; }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        // No field is required, so this always ends true. The -1 sentinel only avoids repeating
        // the check.
        return true;
    }

    @Override
    public final int getPageSize() { return pageSize_; }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public final boolean getSent() { return sent_; }

    public final boolean hasPageSize() { return (bitField0_ & 4) == 4; }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if ((bitField0_ & 1) == 1) {
            result = CodedOutputStream.computeMessageSize(1, event_);
        }
        if ((bitField0_ & 2) == 2) {
            // A bool field costs 2 bytes: one tag byte and one value byte. An int32 is a varint,
            // so a pageSize of 20 costs 2 bytes, while any negative value is sign-extended to 10
            // varint bytes plus the tag, 11 in all.
            result += CodedOutputStream.computeBoolSize(2, sent_);
        }
        if ((bitField0_ & 4) == 4) {
            result += CodedOutputStream.computeInt32Size(3, pageSize_);
        }
        // Cached so that writeTo and later size queries reuse it.
        memoizedSerializedSize = result;
        return result;
    }

    public final StoredEventBuilder toBuilder() { return StoredEventBuilder.create().mergeFrom(this); }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Ensures the size is cached before any field is written.
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
            output.writeMessage(1, event_);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeBool(2, sent_);
        }
        if ((bitField0_ & 4) == 4) {
            output.writeInt32(3, pageSize_);
        }
    }
  }
