/*
 * Parser installed as ActionEvent.PARSER; each parse builds a fresh ActionEvent by reading the
 * coded stream through its byte-tagged constructor.
 */
package app.ui;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ActionEventParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ActionEvent(input, extensionRegistry, (byte) 0);
    }
}
