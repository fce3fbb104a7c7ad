package app.ui;

import java.util.Collections;

final class ServerUrls {
	/**
	 * The request URLs of a host: host and path joined, to which the action name is appended.
	 */
	static ShuffledList create(String host, String path) {
		return new ShuffledList(Collections.singletonList(host + path));
	}
}
