/*
 * Tests availability against a Context; implementations may throw any Throwable.
 */
package app.ui;

import android.content.Context;

public interface ContextCheck {
    boolean isAvailable(Context context) throws Throwable;
}
