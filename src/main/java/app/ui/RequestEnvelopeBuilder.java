package app.ui;

import com.google.protobuf.ByteString;

/**
 * Builder for RequestEnvelope, the envelope of a request to the server.
 */
public final class RequestEnvelopeBuilder {
	private ByteString payload = ByteString.EMPTY;
	private String action = "";

	/**
	 * The serialized inner request.
	 */
	public final RequestEnvelopeBuilder setPayload(ByteString value) {
		payload = value;
		return this;
	}

	/**
	 * The action name, such as "ev" or "ai".
	 */
	public final RequestEnvelopeBuilder setAction(String value) {
		action = value;
		return this;
	}

	public final RequestEnvelope build() {
		return new RequestEnvelope(action, payload);
	}
}
