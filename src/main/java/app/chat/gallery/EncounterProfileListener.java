/*
 * Implementers supply a model object and react to two panels' boolean open states.
 */
package app.chat.gallery;

/** Hears the profile pager's panels open and close (favorite choice, private photos). */
public interface EncounterProfileListener {
    Object getModel();

    void onFavoriteSelected(boolean selected);

    void onPrivatePhotosExpanded(boolean expanded);
}
