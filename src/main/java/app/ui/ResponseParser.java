package app.ui;

/**
 * Parser that builds a SettingsMessage directly from the input stream.
 */
final class ResponseParser extends AbstractMessageParser {

	@Override
	public final Object parsePartialFrom(MessageInputStream input,
			MessageExtensionRegistry extensionRegistry) throws InvalidMessageException {
		return new SettingsMessage(input, extensionRegistry, (byte) 0);
	}
}
