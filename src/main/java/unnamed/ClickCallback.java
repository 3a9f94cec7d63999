/*
 * A single-method Java interface, so Kotlin callers can pass a lambda for the close action.
 */
package unnamed;

public interface ClickCallback {
    void onClose();
}
