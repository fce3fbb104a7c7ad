/*
 * Protocol-buffer lite message with two optional int32 fields, position (field 2) and index (field
 * 3), each marked present by its own bit. The stream constructor reads tags until the input ends
 * and skips unknown fields. writeTo and getSerializedSize emit only the set fields, and the
 * computed size is cached. Builders come from ItemPlacementBuilder.create, and the static block
 * sets up PARSER and a zeroed default instance.
 */
package app.ui;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ItemPlacement extends GeneratedMessageLite implements ItemPlacementOrBuilder {
    /**
     * Bit 1 marks position as present and bit 2 marks index; a field left at 0 without its bit is
     * not written.
     */
    int bitField0;
    int position;
    int index;
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs; after that the cached sum is returned, so fields must
     * stay fixed from then on.
     */
    private int memoizedSerializedSize;
    private ItemPlacement() {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    /**
     * Delegates to the no-argument constructor; the char argument is never read.
     */
    ItemPlacement(char c) {
        this();
    }
    private ItemPlacement(CodedInputStream input) {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        try {
            this.initFields();
            boolean done = false;
            while(!done) {
              try {
                int tag = input.readTag();
                // Tag 16 = 2<<3 | 0 is field 2 as a varint, and 24 = 3<<3 | 0 is field 3; 0 means
                // the input has ended.
                switch(tag) {
                  case 0:
                    done = true;
                    continue;
                  case 16:
                    this.bitField0 |= 1;
                    this.position = input.readInt32();
                    continue;
                  case 24:
                    this.bitField0 |= 2;
                    this.index = input.readInt32();
                    continue;
                  default:
                    // Unknown fields are skipped; false comes back only on an end-group tag, which
                    // stops parsing.
                    if (input.skipField(tag)) {
                        continue;
                    }
                    done = true;
                    continue;
                }
              } catch (InvalidProtocolBufferException e) {
                // The partly parsed message rides along with the exception for callers that want
                // what was read.
                throw e.setUnfinishedMessage(this);
              } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
              }
            }
        } catch (Throwable error) {
            // Lets the InvalidProtocolBufferException leave this constructor, which declares no
            // checked exceptions.
            throw rethrow(error);
        }
        return;
    }
    /**
     * Package-visible route into the parsing constructor; the byte argument is never read.
     */
    ItemPlacement(CodedInputStream input, byte b) {
        this(input);
    }
    /**
     * Builds the default instance without initFields; the static block runs it right after.
     */
    private ItemPlacement(boolean noInit) {
        super();
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    public static ItemPlacement getDefaultInstance() {
        return ItemPlacement.defaultInstance;
    }
    public ItemPlacement getDefaultInstanceForType() {
        return ItemPlacement.defaultInstance;
    }
    public boolean hasPosition() {
        return (this.bitField0 & 1) == 1;
    }
    public int getPosition() {
        return this.position;
    }
    public boolean hasIndex() {
        return (this.bitField0 & 2) == 2;
    }
    public int getIndex() {
        return this.index;
    }
    private void initFields() {
        this.position = 0;
        this.index = 0;
    }
    @Override
    public final boolean isInitialized() {
        // With no required fields, the memo is set to 1 on the first call and the result is always
        // true.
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
        if ((this.bitField0 & 1) == 1) {
            output.writeInt32(2, this.position);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeInt32(3, this.index);
        }
    }
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 1) == 1) {
            // For example, position = 5 alone gives a one-byte tag plus a one-byte varint, 2,
            // while a negative int32 takes 10 bytes as a varint.
            size += (CodedOutputStream.computeInt32Size(2, this.position));
        }
        if ((this.bitField0 & 2) == 2) {
            size += (CodedOutputStream.computeInt32Size(3, this.index));
        }
        this.memoizedSerializedSize = size;
        return size;
    }
    public static ItemPlacementBuilder newBuilder() {
        return ItemPlacementBuilder.create();
    }
    @Override
    public MessageLite.Builder toBuilder() {
        // Returns a new builder already holding this message's fields.
        return ItemPlacementBuilder.create().mergeFrom(this);
    }
    public MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }
    public static Parser PARSER;
    private static final ItemPlacement defaultInstance;
    static {
        // PARSER is created before the default instance, whose fields initFields then sets to 0.
        ItemPlacement.PARSER = new ItemPlacementParser();
        defaultInstance = new ItemPlacement(true);
        ItemPlacement.defaultInstance.initFields();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the throwable escapes with its original type and
        // without being wrapped.
        throw (T) thrown;
    }
}
