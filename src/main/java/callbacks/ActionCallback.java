/*
 * invoke is another name for onAction, so calling either runs the action.
 */
package callbacks;

/** An action a list asks for (load the next page); invoke() runs it. */
public interface ActionCallback {
    void onAction();

    default void invoke() {
        onAction();
    }
}
