/*
 * Reads a reply body as protobuf wire data and keeps the bytes of field 1 as its payload.
 */
package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * The server's reply to a request; field 1 carries its data, other fields are skipped.
 */
public final class ApiResponse {
	/**
	 * Stays empty when the body has no field 1.
	 */
	private ByteString data = ByteString.EMPTY;

	public static ApiResponse parseFrom(byte[] body) throws ApiException {
		ApiResponse response = new ApiResponse();
		try {
			CodedInputStream input = CodedInputStream.newInstance(body);
			int tag;
			while ((tag = input.readTag()) != 0) {
				// Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); a later
				// field 1 overwrites an earlier one.
				if (tag == 10) {
					response.data = input.readBytes();
				} else if (!input.skipField(tag)) {
					break;
				}
			}
		} catch (IOException e) {
			// Malformed or truncated bytes surface here as IOException and are wrapped.
			throw new ApiException(e);
		}
		return response;
	}

	public final ByteString getData() {
		return data;
	}
}
