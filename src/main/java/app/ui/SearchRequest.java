/*
 * Search message made of a ContentItem under field 1 (held in type_), repeated keyword strings
 * (field 2), repeated tag strings (field 3) and an optional query string (field 4). The stream
 * constructor decodes it, normally reached through PARSER and SearchRequestParser, while
 * SearchRequestBuilder fills the fields after using the char constructor. bitField0_ bit 1 marks
 * type as present and bit 2 marks query as present. The lists have no bit and count as present
 * when non-empty. getSerializedSize caches its result, and writeTo emits only present fields, in
 * field-number order.
 */
package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;

public final class SearchRequest extends
        GeneratedMessageLite implements SearchRequestOrBuilder {
    public static Parser PARSER =
        new SearchRequestParser();
    /**
     * Built with the constructor that skips setup. The static block below fills its fields, which
     * works because static initializers run in textual order after this assignment.
     */
    private static final SearchRequest defaultInstance = new SearchRequest((byte) 0);
    /**
     * -1 means not yet computed, both for this cache and for the size cache below.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    int bitField0_;
    Object query_;
    LazyStringList tags_;
    LazyStringList keywords_;
    ContentItem type_;

    static {
        defaultInstance.initFields();
    }

    private SearchRequest() {
        super();
    }
    private SearchRequest(byte noInit) {}

    SearchRequest(char unused) {
        this();
    }

    private SearchRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Bits 2 and 4 record that keywords_ or tags_ has been swapped from the shared EMPTY list
        // to a fresh one. The first element therefore allocates a new list, and later elements
        // append to it.
        int mutableBitField0_ = 0;
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Each tag is the field number times 8 plus wire type 2 (length-delimited). For
                // example, 34 = 4 * 8 + 2 is the query. Tag 0 means end of input.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        ContentItemBuilder subBuilder = null;
                        // A repeated type field is merged into the item already read instead of
                        // replacing it.
                        if ((bitField0_ & 1) == 1) {
                            subBuilder = type_.toBuilder();
                        }
                        type_ = (ContentItem) input.readMessage(ContentItem.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(type_);
                            type_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 1;
                        break;
                    }
                    case 18:
                        if ((mutableBitField0_ & 2) != 2) {
                            keywords_ = new LazyStringArrayList();
                            mutableBitField0_ |= 2;
                        }
                        keywords_.add(input.readBytes());
                        break;
                    case 26:
                        if ((mutableBitField0_ & 4) != 4) {
                            tags_ = new LazyStringArrayList();
                            mutableBitField0_ |= 4;
                        }
                        tags_.add(input.readBytes());
                        break;
                    case 34:
                        bitField0_ |= 2;
                        query_ = input.readBytes();
                        break;
                    default:
                        // Unknown fields are skipped. skipField returns false on an end-group tag,
                        // which also ends this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can inspect what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Lists filled while parsing become read-only
            if ((mutableBitField0_ & 2) == 2) {
                // This runs in finally, so the wrapping also happens when parsing throws.
                keywords_ = new UnmodifiableLazyStringList(keywords_);
            }
            if ((mutableBitField0_ & 4) == 4) {
                tags_ = new UnmodifiableLazyStringList(tags_);
            }
        }
    }

    SearchRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused)
            throws InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    public static SearchRequest getDefaultInstance() {
      return defaultInstance;
    }

    public final SearchRequest getDefaultInstanceForType() { return defaultInstance; }

    /**
     * Gives every field its empty value, so absent fields read as defaults rather than null.
     */
    private void initFields() {
        type_ = ContentItem.getDefaultInstance();
        keywords_ = LazyStringArrayList.EMPTY;
        tags_ = LazyStringArrayList.EMPTY;
        query_ = "";
    }

    public static SearchRequestBuilder newBuilder() {
        return SearchRequestBuilder.newBuilder();
    }

    /**
     * Converts a String query to UTF-8 bytes once and stores the bytes back in query_, so later
     * size and write calls reuse them.
     */
    private ByteString getQueryBytes() {
        Object ref = query_;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            query_ = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public final boolean hasType() {
        return (bitField0_ & 1) == 1;
    }

    public final ContentItem getType() {
      return type_;
    }

    public final boolean hasQuery() {
        return (bitField0_ & 2) == 2;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // No field is required, so the answer is always true. It is cached like the size.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final SearchRequestBuilder toBuilder() {
        // The builder may take over this message's lists without copying them; see its mergeFrom.
        return SearchRequestBuilder.newBuilder().mergeFrom(this);
    }

    public final MessageLite.Builder newBuilderForType() { return newBuilder(); }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if ((bitField0_ & 1) == 1) {
            result = CodedOutputStream.computeMessageSize(1, type_);
        }
        int keywordsSize = 0;
        for (int i = 0; i < keywords_.size(); i++) {
            keywordsSize += CodedOutputStream.computeBytesSizeNoTag(keywords_.getByteString(i));
        }
        // Field numbers 2 and 3 need a one-byte tag, so each element adds its length-prefixed size
        // plus 1. For the keyword "ab": 1 length byte + 2 data bytes + 1 tag byte = 4.
        result = result + keywordsSize + keywords_.size();
        int tagsSize = 0;
        for (int i = 0; i < tags_.size(); i++) {
            tagsSize += CodedOutputStream.computeBytesSizeNoTag(tags_.getByteString(i));
        }
        result = result + tagsSize + tags_.size();
        if ((bitField0_ & 2) == 2) {
            result += CodedOutputStream.computeBytesSize(4, getQueryBytes());
        }
        memoizedSerializedSize = result;
        return result;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fills this message's size cache before any bytes are written.
        getSerializedSize();
        if ((bitField0_ & 1) == 1) {
            output.writeMessage(1, type_);
        }
        for (int i = 0; i < keywords_.size(); i++) {
            output.writeBytes(2, keywords_.getByteString(i));
        }
        for (int i = 0; i < tags_.size(); i++) {
            output.writeBytes(3, tags_.getByteString(i));
        }
        if ((bitField0_ & 2) == 2) {
            output.writeBytes(4, getQueryBytes());
        }
    }
}
