/*
 * Marks the premium offer cell in a grid and passes its click to the listener given at
 * construction.
 */
package app.model;

/** The premium offer a free user meets at the end of the users he may page through. */
public class PremiumAdItem implements GridItem {

    public interface PremiumAdItemListener {
        void onPremiumClicked();
    }

    private final PremiumAdItemListener listener;

    public PremiumAdItem(PremiumAdItemListener listener) {
        this.listener = listener;
    }

    public void onClick() {
        listener.onPremiumClicked();
    }
}
