/*
 * Wraps a protobuf request in a RequestEnvelope. It copies the message into a builder, puts
 * DeviceInfo's headers into the field each supported builder type uses, then serializes the result
 * as the envelope payload along with the action code.
 */
package app.ui;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import android.content.Context;

public final class RequestFactory {
	private final DeviceInfo headerProvider;

	public RequestFactory(Context context) {
		this.headerProvider = new DeviceInfo(context);
	}

	public final RequestEnvelopeBuilder buildRequest(GeneratedMessageLite request, String action) {
		MessageLite.Builder builder = request.toBuilder();
		ContentItem headers = this.headerProvider.getHeaders();

		// Only four builder types are accepted; any other message makes buildRequest throw
		// IllegalArgumentException, so each new request type needs its own branch here.
		if(builder instanceof SettingsMessageBuilder) {
			((SettingsMessageBuilder)builder).setConfig(headers);
		} else if(builder instanceof SearchRequestBuilder) {
			((SearchRequestBuilder)builder).setType(headers);
		} else if(builder instanceof ActionEventBuilder) {
			((ActionEventBuilder)builder).setTarget(headers);
		} else {
			if(!(builder instanceof ItemInfo2Builder)) {
				throw new IllegalArgumentException("Unknown builder type.");
			}

			((ItemInfo2Builder)builder).setTarget(headers);
		}

		// Returns the envelope builder unbuilt; the caller finishes it.
		return RequestEnvelope.newBuilder().setPayload(ByteString.copyFrom(builder.build().toByteArray())).setAction(action);
	}
}
