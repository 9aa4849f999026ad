/*
 * Selection is fixed at construction, so showing a different selection needs new items. A tap only
 * passes the product to the listener and changes nothing here.
 */
package premium;

import billing.Product;

/** A product row, selected or not; picking it tells the listener. */
public class PremiumProductViewItem implements PremiumProductItem {
    private final Product product;
    private final PremiumProductListener listener;
    private final boolean selected;

    public PremiumProductViewItem(Product product, PremiumProductListener listener, boolean selected) {
        this.product = product;
        this.listener = listener;
        this.selected = selected;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isSelected() {
        return selected;
    }

    public void onClick() {
        listener.onProductSelected(product);
    }

    public interface PremiumProductListener {
        void onProductSelected(Product product);
    }
}
