package app.ui;

/**
 * Builds an ItemList straight from the stream. If reading fails, the exception carries the partly
 * parsed message.
 */
final class ItemListParser extends ParserBase {
    @Override
    public final Object parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ItemList(input, extensionRegistry, (byte) 0);
    }
}
