package app.ui;

/**
 * Class lookup by name for the reflective calls into the controller classes.
 */
public class ReflectionHelper {
	/**
	 * Class.forName; its ClassNotFoundException passes through undeclared, so callers that cannot
	 * declare it (AppPagerLayout) still compile.
	 */
	public static Class<?> forName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw ReflectionHelper.<RuntimeException>rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
