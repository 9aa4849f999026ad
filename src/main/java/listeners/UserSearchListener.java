/*
 * The search screen reads its query from the host through this one getter.
 */
package listeners;

/** The host of the user search screen: gives the text to search for. */
public interface UserSearchListener {
    String getSearchQuery();
}
