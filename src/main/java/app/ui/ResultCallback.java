/*
 * Callback interface receiving one untyped result object.
 */
package app.ui;

public interface ResultCallback {
    void onResult(Object result);
}
