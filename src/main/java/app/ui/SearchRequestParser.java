package app.ui;

/**
 * Parses a stream into a SearchRequest; the extra byte only selects the parsing constructor.
 */
final class SearchRequestParser extends AbstractMessageParser {
    @Override
    public final Object parsePartialFrom(MessageInputStream input,
            MessageExtensionRegistry extensionRegistry) throws InvalidMessageException {
        return new SearchRequest(input, extensionRegistry, (byte) 0);
    }
}
