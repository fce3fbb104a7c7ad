/*
 * Holds an action name and a serialized payload, and writes them as a two-field protobuf message
 * with the action as field 1 and the payload as field 2.
 */
package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The envelope NetworkClient posts: the action name (field 1) and the serialized request (field 2).
 */
public final class RequestEnvelope {
	final String action;
	final ByteString payload;

	RequestEnvelope(String action, ByteString payload) {
		this.action = action;
		this.payload = payload;
	}

	public static RequestEnvelopeBuilder newBuilder() {
		return new RequestEnvelopeBuilder();
	}

	public final byte[] toByteArray() throws IOException {
		// The array is sized to exactly the two fields' encoded lengths, so writing both fills it
		// with nothing left over.
		byte[] out = new byte[CodedOutputStream.computeStringSize(1, action) + CodedOutputStream.computeBytesSize(2, payload)];
		CodedOutputStream output = CodedOutputStream.newInstance(out);
		output.writeString(1, action);
		output.writeBytes(2, payload);
		return out;
	}
}
