/*
 * Reads an ItemPlacement from a coded input stream through the message's stream constructor,
 * returning it as a plain Object for callers to cast.
 */
package app.ui;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class ItemPlacementParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry) {
        return new ItemPlacement(input, (byte) 0);
    }
}
