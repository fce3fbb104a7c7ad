package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The envelope NetworkClient posts: the action name (field 1) and the serialized request (field 2).
 */
public final class ServerResponse {
	final String name;
	final ByteString mode;

	ServerResponse(String name, ByteString mode) {
		this.name = name;
		this.mode = mode;
	}

	public static SettingsBuilder2 newBuilder() {
		return new SettingsBuilder2();
	}

	public final byte[] toByteArray() throws IOException {
		byte[] out = new byte[CodedOutputStream.computeStringSize(1, name) + CodedOutputStream.computeBytesSize(2, mode)];
		CodedOutputStream output = CodedOutputStream.newInstance(out);
		output.writeString(1, name);
		output.writeBytes(2, mode);
		return out;
	}
}
