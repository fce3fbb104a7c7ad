package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder for ContentItem. Every ContentItem field is a singular scalar, string or bytes field, so
 * merging is the wire bytes of both messages one after the other, read back: a field present in
 * the later message wins and the presence bits add up.
 */
public final class ContentItemBuilder extends GeneratedMessageLite.Builder<ContentItem, ContentItemBuilder>
        implements ContentItemOrBuilder {
    private ByteString merged = ByteString.EMPTY;

    static ContentItemBuilder create() {
        return new ContentItemBuilder();
    }

    public final ContentItemBuilder mergeFrom(ContentItem other) {
        merged = merged.concat(other.toByteString());
        return this;
    }

    public final ContentItemBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return mergeFrom(new ContentItem(input, (byte) 0));
    }

    public final ContentItem buildPartial() {
        try {
            return new ContentItem(merged.newCodedInput(), (byte) 0);
        } catch (InvalidProtocolBufferException e) {
            // The bytes were written by ContentItem itself.
            throw new IllegalStateException(e);
        }
    }

    public final ContentItem build() {
        // ContentItem has no required fields.
        return buildPartial();
    }

    public final ContentItemBuilder clone() {
        ContentItemBuilder copy = create();
        copy.merged = merged;
        return copy;
    }

    public final boolean isInitialized() {
        return true;
    }

    public final ContentItem getDefaultInstanceForType() {
        return ContentItem.getDefaultInstance();
    }
}
