package app.ui;

final class ActionEventParser extends ParserBase {
    @Override
    public final Object parsePartialFrom(CodedInputStream input,
                                         ExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        // The ignored byte only selects the package-visible constructor overload.
        return new ActionEvent(input, extensionRegistry, (byte) 0);
    }
}
