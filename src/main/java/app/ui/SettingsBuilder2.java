package app.ui;

import com.google.protobuf.ByteString;

/**
 * Builder for ServerResponse, the envelope of a request to the server.
 */
public final class SettingsBuilder2 {
	private ByteString mode = ByteString.EMPTY;
	private String name = "";

	/**
	 * The serialized inner request.
	 */
	public final SettingsBuilder2 setMode(ByteString value) {
		mode = value;
		return this;
	}

	/**
	 * The action name, such as "ev" or "ai".
	 */
	public final SettingsBuilder2 setName(String value) {
		name = value;
		return this;
	}

	public final ServerResponse build() {
		return new ServerResponse(name, mode);
	}
}
