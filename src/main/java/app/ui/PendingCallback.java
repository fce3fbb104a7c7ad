package app.ui;

/**
 * Runnable that hands a stored argument to a callback.
 */
class PendingCallback implements Runnable {
    private final CallbackRegistry.Callback callback;
    final CallbackRegistry dispatcher;
    private final Object argument;

    PendingCallback(CallbackRegistry dispatcher,
            CallbackRegistry.Callback callback, Object argument) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Passes the argument stored at construction, on whichever thread runs this Runnable.
        callback.dispatch(argument);
    }
}
