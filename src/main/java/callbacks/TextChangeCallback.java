/*
 * Each call gives the full text, never the range or the part that changed.
 */
package callbacks;

/** Receives a text field's whole text after each change. */
public interface TextChangeCallback {
    void onChanged(String text);
}
