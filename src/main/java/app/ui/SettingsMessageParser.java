/*
 * Parses stream input into a SettingsMessage through the message's parsing constructor; the byte
 * argument only selects that constructor.
 */
package app.ui;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser that builds a SettingsMessage directly from the input stream.
 */
final class SettingsMessageParser extends AbstractParser {

	@Override
	public final Object parsePartialFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		// AbstractParser's parseFrom methods call this one to do the actual reading.
		return new SettingsMessage(input, extensionRegistry, (byte) 0);
	}
}
