package app.ui;

/**
 * A request to the server failed: no answer, a refused one or an unreadable one.
 */
public class ApiException extends Exception {
	public ApiException(String message) {
		super(message);
	}

	public ApiException(Throwable cause) {
		super(cause);
	}
}
