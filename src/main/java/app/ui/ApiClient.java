/*
 * Gives one shared client that sends protobuf requests tagged with a short action code and parses
 * the replies. Before sending, each request is wrapped by RequestFactory through
 * createRequestMessage. sendEvent uses action "ev" and fetchAppInfo uses "ai"; both return null
 * when the transport returns no body.
 */
package app.ui;

import com.google.protobuf.GeneratedMessageLite;

import android.content.Context;

public final class ApiClient extends NetworkClient {
	private static ApiClient instance = null;
	private final RequestFactory requestFactory;

	private ApiClient(Context context, ShuffledList serverUrls) {
		this.requestFactory = new RequestFactory(context);
		this.setHttpStack(serverUrls);
	}

	/**
	 * Synchronized, so at most one instance is built. The first call initialises AppContext, then
	 * uses its host and the "ppath" config value (default "/api/pb?action=") to build the server
	 * URL list. Later calls ignore the context argument.
	 */
	public static synchronized ApiClient getInstance(Context context) {
		if(instance == null) {
			AppContext.get().init(context, false);
			instance = new ApiClient(context, ServerUrls.create(AppContext.get().getHost(), AppContext.get().getConfig().getString("ppath", "/api/pb?action=")));
		}

		return instance;
	}

	@Override
	protected final byte[] sendRequest(GeneratedMessageLite request, String action) throws ApiException {
		return super.sendRequest(request, action);
	}

	@Override
	protected final RequestEnvelopeBuilder createRequestMessage(GeneratedMessageLite request, String action) {
		return this.requestFactory.buildRequest(request, action);
	}

	public final ApiResponse sendEvent(ActionEvent event) throws ApiException {
		byte[] body;
		return (body = super.sendRequest(event, "ev")) == null?null:ApiResponse.parseFrom(body);
	}

	public final ApiResponse fetchAppInfo(SearchRequest request) throws ApiException {
		byte[] body;
		return (body = super.sendRequest(request, "ai")) == null?null:ApiResponse.parseFrom(body);
	}
}
