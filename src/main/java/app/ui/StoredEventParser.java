package app.ui;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parses a stream into a StoredEvent; the extra byte only selects the parsing constructor.
 */
final class StoredEventParser extends
		AbstractParser {
	@Override
	public final Object parsePartialFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return new StoredEvent(input, extensionRegistry, (byte) 0);
	}
}
