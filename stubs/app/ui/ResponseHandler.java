// Stand-in for the ad SDK's handling of the server's answer; what it does is not known, so it
// does nothing.
package app.ui;

import android.content.Context;

import com.google.protobuf.ByteString;

final class ResponseHandler {
	static void handle(Context context, ByteString data) {
	}
}
