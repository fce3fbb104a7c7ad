/*
 * Parser installed as ItemInfo.PARSER; it ignores the extension registry and builds each ItemInfo
 * from the stream alone.
 */
package app.ui;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ItemInfoParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ItemInfo(input, (byte) 0);
    }
}
