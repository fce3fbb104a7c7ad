/*
 * Defers a single dispatch: it captures a callback and its argument when built and delivers them
 * on whichever thread later executes this Runnable.
 */
package app.ui;

/**
 * Runnable that hands a stored argument to a callback.
 */
class PendingCallback implements Runnable {
    private final CallbackRegistry.Callback callback;
    final CallbackRegistry registry;
    private final Object argument;

    PendingCallback(CallbackRegistry registry,
            CallbackRegistry.Callback callback, Object argument) {
        this.registry = registry;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public void run() {
        callback.dispatch(argument);
    }
}
