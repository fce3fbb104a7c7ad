/*
 * Protocol-buffer lite message holding a ContentItem target plus column, row index, source, count,
 * visibility and label, each tracked by its own presence bit. The stream constructor parses wire
 * tags into fields and sets their bits, and writeTo and getSerializedSize emit only the fields
 * whose bits are set. The serialized size is cached after its first computation. New builders come
 * from ItemInfo2Builder, either empty or merged from an existing message. The static block creates
 * PARSER and a default instance whose fields are filled by initFields.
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

public final class ItemInfo2 extends GeneratedMessageLite implements ItemInfo2OrBuilder {
    /**
     * Presence bits: 1 target, 2 column, 4 rowIndex, 8 source, 16 count, 32 visible, 64 label. The
     * has* methods, writeTo and getSerializedSize test these bits, not the field values.
     */
    int bitField0;
    ContentItem target;
    SourceType source;
    int column;
    int count;
    int rowIndex;
    boolean visible;
    /**
     * Holds a String after initFields and a ByteString after parsing; getLabelBytes swaps a String
     * for its UTF-8 ByteString on first use.
     */
    Object label;
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; once getSerializedSize stores a sum here it is returned
     * unchanged, so fields must not change after that first call.
     */
    private int memoizedSerializedSize;
    private ItemInfo2() {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    /**
     * Delegates to the no-argument constructor; the char argument is never read.
     */
    ItemInfo2(char c) {
        this();
    }
    private ItemInfo2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            // Defaults go in first, so any field absent from the input reads as 0, false, an empty
            // label, UNKNOWN_SOURCE or the default ContentItem.
            this.initFields();
            boolean done = false;
            while(!done) {
              try {
                int tag = input.readTag();
                // Each tag is the field number shifted left three bits, OR'd with the wire type.
                // For example, 74 = 9<<3 | 2 is field 9, length-delimited, and 32 = 4<<3 | 0 is
                // field 4, varint; tag 0 marks the end of input.
                switch(tag) {
                  case 0:
                    done = true;
                    continue;
                  case 10:
                    ContentItemBuilder subBuilder = null;
                    // A repeated field 1 is merged into the target already read instead of
                    // replacing it, so later occurrences only override the sub-fields they set.
                    if((this.bitField0 & 1) == 1) {
                      subBuilder = this.target.toBuilder();
                    }
                    this.target = (ContentItem) input.readMessage(ContentItem.PARSER, extensionRegistry);
                    if(subBuilder != null) {
                      subBuilder.mergeFrom(this.target);
                      this.target = subBuilder.buildPartial();
                    }
                    this.bitField0 |= 1;
                    continue;
                  case 32:
                    this.bitField0 |= 2;
                    this.column = input.readInt32();
                    continue;
                  case 40:
                    this.bitField0 |= 4;
                    this.rowIndex = input.readInt32();
                    continue;
                  case 48:
                    // forNumber returns null for a number SourceType does not define; that value
                    // is dropped, bit 8 stays clear and source keeps UNKNOWN_SOURCE.
                    SourceType value = SourceType.forNumber(input.readEnum());
                    if(value != null) {
                      this.bitField0 |= 8;
                      this.source = value;
                    }
                    continue;
                  case 56:
                    this.bitField0 |= 16;
                    this.count = input.readInt32();
                    continue;
                  case 64:
                    this.bitField0 |= 32;
                    this.visible = input.readBool();
                    continue;
                  case 74:
                    this.bitField0 |= 64;
                    this.label = input.readBytes();
                    continue;
                  default:
                    // skipField discards unknown fields and returns false on an end-group tag,
                    // which ends this message.
                    if(input.skipField(tag)) {
                      continue;
                    }
                    done = true;
                    continue;
                }
              }
              catch (InvalidProtocolBufferException invalidProtocol) {
                // Attaches the partly filled message so a caller can inspect whatever was read
                // before the error.
                throw invalidProtocol.setUnfinishedMessage(this);
              }
              catch (IOException io) {
                // Any other I/O failure becomes an InvalidProtocolBufferException carrying the
                // same message and the partial result.
                throw new InvalidProtocolBufferException(io.getMessage()).setUnfinishedMessage(this);
              }
            }
        } catch (Throwable error) {
            // The constructor declares no checked exceptions, so rethrow lets
            // InvalidProtocolBufferException escape unchanged.
            throw rethrow(error);
        }
        return;
    }
    /**
     * Package-visible route into the parsing constructor; the byte argument is never read.
     */
    ItemInfo2(CodedInputStream input, ExtensionRegistryLite extension, byte b) {
        this(input, extension);
    }
    /**
     * Leaves every field at its Java default; the static block calls initFields on the result
     * afterwards.
     */
    private ItemInfo2(boolean noInit) {
      super();
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
    }
    public static ItemInfo2 getDefaultInstance() {
        return ItemInfo2.defaultInstance;
    }
    public ItemInfo2 getDefaultInstanceForType() {
        return ItemInfo2.defaultInstance;
    }
    public boolean hasTarget() {
        return (this.bitField0 & 1) == 1;
    }
    public ContentItem getTarget() {
        return this.target;
    }
    public boolean hasColumn() {
        return (this.bitField0 & 2) == 2;
    }
    public int getColumn() {
        return this.column;
    }
    public boolean hasSource() {
        return (this.bitField0 & 8) == 8;
    }
    public SourceType getSource() {
        return this.source;
    }
    public boolean hasLabel() {
        return (this.bitField0 & 64) == 64;
    }
    private void initFields() {
        this.target = ContentItem.getDefaultInstance();
        this.column = 0;
        this.rowIndex = 0;
        this.source = SourceType.UNKNOWN_SOURCE;
        this.count = 0;
        this.visible = false;
        this.label = "";
    }
    public int getCount() {
        return this.count;
    }
    @Override
    public final boolean isInitialized() {
        // No field is required, so the first call records 1 and every call returns true.
        byte memoizedInitialized = this.memoizedIsInitialized;
        if (memoizedInitialized != -1) {
            return memoizedInitialized == 1;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value itself is not used here.
        this.getSerializedSize();
        // Fields go out in field-number order 1, 4, 5, 6, 7, 8, 9, and an unset field costs zero
        // bytes.
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.target);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(4, this.column);
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeInt32(5, this.rowIndex);
        }
        if ((this.bitField0 & 8) == 8) {
            output.writeEnum(6, this.source.getNumber());
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeInt32(7, this.count);
        }
        if((this.bitField0 & 32) == 32) {
            output.writeBool(8, this.visible);
        }
        if ((this.bitField0 & 64) == 64) {
            output.writeBytes(9, getLabelBytes());
        }
    }
    public int getRowIndex() {
      return rowIndex;
    }
    @Override
    public int getSerializedSize() {
        // For example, with only column = 3 set (bit 2), the size is one tag byte plus one varint
        // byte, 2, and every later call returns that cached 2.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            size += (CodedOutputStream.computeMessageSize(1, this.target));
        }
        if ((this.bitField0 & 2) == 2) {
            size += (CodedOutputStream.computeInt32Size(4, this.column));
        }
        if ((this.bitField0 & 4) == 4) {
            size += (CodedOutputStream.computeInt32Size(5, this.rowIndex));
        }
        if ((this.bitField0 & 8) == 8) {
            size += (CodedOutputStream.computeEnumSize(6, this.source.getNumber()));
        }
        if ((this.bitField0 & 16) == 16) {
            size += (CodedOutputStream.computeInt32Size(7, this.count));
        }
        if((this.bitField0 & 32) == 32) {
            size += (CodedOutputStream.computeBoolSize(8, this.visible));
        }
        if ((this.bitField0 & 64) == 64) {
            size += (CodedOutputStream.computeBytesSize(9, getLabelBytes()));
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    
    private ByteString getLabelBytes() {
      // Converting once and storing the ByteString back means the UTF-8 encoding runs only on the
      // first size or write call.
      Object raw = label;
      if(raw instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String)raw);
        label = bytes;
        return bytes;
      }
      return (ByteString)raw;
    }
    public static ItemInfo2Builder newBuilder() {
        return new ItemInfo2Builder();
    }
    @Override
    public MessageLite.Builder toBuilder() {
        // Starts from a fresh ItemInfo2Builder and merges this message's fields into it.
        return new ItemInfo2Builder().mergeFrom(this);
    }
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    public boolean hasCount() {
      return (bitField0 & 16) == 16;
    }
    public boolean hasVisible() {
      return (this.bitField0 & 32) == 32;
    }
    public boolean hasRowIndex() {
      return (bitField0 & 4) == 4;
    }
    public boolean isVisible() {
      return visible;
    }

    public static Parser PARSER;
    private static final ItemInfo2 defaultInstance;
    static {
        // PARSER is assigned before defaultInstance, and initFields gives the default a real
        // ContentItem target rather than null.
        ItemInfo2.PARSER = new ItemInfo2Parser();
        defaultInstance = new ItemInfo2(true);
        ItemInfo2.defaultInstance.initFields();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so any throwable passes through without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
