/*
 * Dialog button handler that first calls a static no-argument method looked up by name through
 * ReflectionHelper, then finishes the PrefsActivity it was built with. If that reflective call
 * throws, its cause is rethrown unchecked and finish is never reached.
 */
package app.ui;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final PrefsActivity activity;

    FinishClickListener(PrefsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            try {
                ReflectionHelper.forName("o.\u4472").getMethod("\u9ded", (Class<?>[]) null).invoke(null, (Object[])null);
            } catch (Throwable e) {
                // Unwraps the exception that the invoked method threw from the reflection wrapper,
                // so the caller sees the real failure.
                throw e.getCause();
            }
            activity.finish();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
