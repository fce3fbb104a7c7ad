package app.ui;

final class ItemInfoParser extends ParserBase {
    @Override
    public final Object parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        // Extensions are not passed on; ItemInfo reads without them.
        return new ItemInfo(input, (byte) 0);
    }
}
