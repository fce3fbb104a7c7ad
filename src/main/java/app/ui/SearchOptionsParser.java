package app.ui;

/**
 * Parses a stream into a SearchOptions; the extra byte only selects the parsing constructor.
 */
final class SearchOptionsParser extends
		AbstractMessageParser {
	@Override
	public final Object parsePartialFrom(
			MessageInputStream input,
			MessageExtensionRegistry extensionRegistry) throws InvalidMessageException {
		return new SearchOptions(input, extensionRegistry, (byte) 0);
	}
}
