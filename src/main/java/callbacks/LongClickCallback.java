/*
 * It gets no view or position, so the callee must already know what was pressed.
 */
package callbacks;

/** A long press on a view. */
public interface LongClickCallback {
    void invoke();
}
