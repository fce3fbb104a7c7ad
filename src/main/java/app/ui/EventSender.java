/*
 * Builds a search request from comma-separated tag and keyword strings plus a query key, and sends
 * it through the ApiClient singleton. Any response data is passed on to ResponseHandler.
 */
package app.ui;

final class EventSender implements Runnable {
	final EventService owner;
	final String checkKeys;
	final String addKeys;
	final String key;

	EventSender(EventService owner, String checkKeys, String addKeys, String key) {
		this.owner = owner;
		this.checkKeys = checkKeys;
		this.addKeys = addKeys;
		this.key = key;
	}

	@Override
	public final void run() {
		SearchRequestBuilder builder = SearchRequest.newBuilder();
		// A tag is added only if EventFilter accepts it for the owner's context. Keywords are not
		// filtered, so an empty addKeys still adds one empty keyword, because split returns a
		// single empty element.
		String[] split = this.checkKeys.split(",");

		for(String tag : split) {
			if(EventFilter.accept(this.owner.context, tag)) {
				builder.addTags(tag);
			}
		}

		String[] keywords = this.addKeys.split(",");

		for(String keyword : keywords) {
			builder.addKeywords(keyword);
		}

		builder.setQuery(this.key);

		try {
			SearchRequest request = builder.build();
			ApiResponse response = ApiClient.getInstance(this.owner.context).fetchAppInfo(request);
			if(response != null) {
				ResponseHandler.handle(this.owner.context, response.getData());
			}
		} catch(Exception e) {
			// Failures are only logged; nothing here retries the request.
			e.printStackTrace();
		}

	}
}
