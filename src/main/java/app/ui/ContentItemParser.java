/*
 * Parses a ContentItem from a coded stream for the protobuf runtime and returns it as a plain
 * Object.
 */
package app.ui;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ContentItemParser extends AbstractParser {
    /**
     * Parses partially: the message is returned as read, with no initialization check.
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // ContentItem has no message fields, so it reads without the registry.
        return new ContentItem(input, (byte) 0);
    }
}
