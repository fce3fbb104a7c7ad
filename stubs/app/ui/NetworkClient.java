// Stand-in for the ad SDK's HTTP transport: posts the request envelope to each server URL in turn,
// in shuffled order, and returns the first 200 answer's body.
package app.ui;

import com.google.protobuf.GeneratedMessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class NetworkClient {
	private ShuffledList urls;

	protected final void setHttpStack(ShuffledList urls) {
		this.urls = urls;
	}

	protected abstract RequestEnvelopeBuilder createRequestMessage(GeneratedMessageLite request, String action);

	protected byte[] sendRequest(GeneratedMessageLite request, String action) throws ApiException {
		ApiException failure = new ApiException("no server URL");
		for (Object url : ShuffledList.shuffledCopy(urls).items) {
			try {
				byte[] body = createRequestMessage(request, action).build().toByteArray();
				HttpURLConnection con = (HttpURLConnection) new URL(url + action).openConnection();
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type", "application/x-protobuf");
				OutputStream out = con.getOutputStream();
				out.write(body);
				out.close();
				if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + con.getResponseCode() + " from " + url);
				}
				InputStream in = con.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					answer.write(buffer, 0, n);
				}
				in.close();
				return answer.toByteArray();
			} catch (IOException e) {
				failure = new ApiException(e);
			}
		}
		throw failure;
	}
}
