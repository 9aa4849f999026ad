/*
 * The text is the only argument, so two chips with the same text cannot be told apart.
 */
package callbacks;

/** A tap on a tag chip, with the tag's text. */
public interface TagClickCallback {
    void invoke(String tag);
}
