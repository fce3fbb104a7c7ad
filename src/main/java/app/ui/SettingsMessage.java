/*
 * Lite protocol-buffer message with four fields: 1 a ContentItem, 2 the boolean enabled, 3 a
 * repeated list of ItemPlacement messages, and 4 the boolean flag. Parsing fills the fields from a
 * CodedInputStream and records which singular fields were seen as bits in bitField.
 * getSerializedSize and writeTo emit only those fields plus every list element, in field-number
 * order, and the size is cached after the first computation. Instances come from PARSER or the
 * static default instance; builders come from SettingsMessageBuilder.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public final class SettingsMessage extends GeneratedMessageLite implements SettingsMessageOrBuilder {

    public static Parser PARSER = new SettingsMessageParser();
    /**
     * -1 means not yet computed; the first getSerializedSize stores the result.
     */
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;
    /**
     * Built through the constructor that skips super(), then given defaults in the static block
     * below.
     */
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage((byte) 0);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    private SettingsMessage() {
        super();
    }

    // Used for the default instance
    private SettingsMessage(byte unused) {
    }

    SettingsMessage(char unused) {
        this();
    }

    private SettingsMessage(CodedInputStream input, ExtensionRegistryLite registry) {
        try {
            initFields();
            // Bit 4 marks that itemList was replaced by a fresh mutable list during this parse, so
            // it is wrapped as unmodifiable at the end.
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (false == done) {
                    // A tag is (field number << 3) | wire type: 10 is field 1 length-delimited, 16
                    // is field 2 varint, 26 is field 3 length-delimited, 32 is field 4 varint, and
                    // 0 is end of input.
                    final int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            {
                                ContentItemBuilder builder = null;
                                // A repeated occurrence of field 1 is merged into the value read
                                // earlier instead of replacing it.
                                if (1 == (bitField & 1)) {
                                    builder = config.toBuilder();
                                }
                                config = (ContentItem) input.readMessage(ContentItem.PARSER, registry);
                                if (null != builder) {
                                    builder.mergeFrom(config);
                                    config = builder.build();
                                }
                                bitField |= 1;
                                break;
                            }
                        case 16:
                            {
                                bitField |= 2;
                                enabled = input.readBool();
                                break;
                            }
                        case 26:
                            {
                                if (4 != (mutable_bitField0_ & 4)) {
                                    itemList = new ArrayList();
                                    mutable_bitField0_ |= 4;
                                }
                                itemList.add(input.readMessage(ItemPlacement.PARSER, registry));
                                break;
                            }
                        case 32:
                            {
                                bitField |= 4;
                                flag = input.readBool();
                                break;
                            }
                        default:
                            // Unknown fields are skipped; skipField returns false at an end-group
                            // tag, which ends the parse.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed message is attached to the exception for callers that want it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if (4 == (mutable_bitField0_ & 4)) {
                    // This is in finally, so the list is made unmodifiable even when parsing
                    // fails.
                    itemList = Collections.unmodifiableList(itemList);
                }
            }
        } catch (Throwable t) {
            // Passes parse failures on unchanged without a throws clause.
            throw rethrow(t);
        }
    }

    SettingsMessage(CodedInputStream input, ExtensionRegistryLite registry, byte unused) {
        this(input, registry);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final SettingsMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessageBuilder newBuilder() {
        return SettingsMessageBuilder.newDefaultBuilder();
    }

    private void initFields() {
        config = ContentItem.getDefaultInstance();
        enabled = false;
        itemList = Collections.emptyList();
        flag = false;
    }

    boolean enabled;

    ContentItem config;

    boolean flag;

    List itemList;

    int bitField;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (-1 != isInitialized) {
            return 1 == isInitialized;
        }
        // No field is required, so the answer is always true; it is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (-1 != size) {
            return size;
        }
        // Example: with only enabled set, the size is computeBoolSize(2, enabled), which is 2
        // bytes, one for the tag and one for the value.
        size = 0;
        if (1 == (bitField & 1)) {
            size += CodedOutputStream.computeMessageSize(1, config);
        }
        if (2 == (bitField & 2)) {
            size += CodedOutputStream.computeBoolSize(2, enabled);
        }
        for (int i = 0; i < itemList.size(); i++) {
            {
                size += CodedOutputStream.computeMessageSize(3, (MessageLite) itemList.get(i));
            }
        }
        if (4 == (bitField & 4)) {
            size += CodedOutputStream.computeBoolSize(4, flag);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return SettingsMessageBuilder.newDefaultBuilder().mergeFrom(this);
    }

    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches this message's size before writing.
        getSerializedSize();
        if (1 == (bitField & 1)) {
            output.writeMessage(1, config);
        }
        if (2 == (bitField & 2)) {
            output.writeBool(2, enabled);
        }
        for (int i = 0; i < itemList.size(); i++) {
            output.writeMessage(3, (MessageLite) itemList.get(i));
        }
        if (4 == (bitField & 4)) {
            output.writeBool(4, flag);
        }
    }

    /**
     * Returns false when field 4 was never read, since initFields set that default.
     */
    public final boolean getFlag() {
        return flag;
    }

    public final ContentItem getConfig() {
        return config;
    }

    /**
     * Presence bits: 1 is config, 2 is enabled and 4 is flag; the list has no bit and is judged by
     * its size.
     */
    public final boolean hasEnabled() {
        return 2 == (bitField & 2);
    }

    public final boolean hasFlag() {
        return 4 == (bitField & 4);
    }

    public final boolean hasConfig() {
        return 1 == (bitField & 1);
    }

    public final boolean getEnabled() {
        return enabled;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
