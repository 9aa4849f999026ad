/*
 * Shows the premium features and the products that can be bought, lets the user select one, and
 * starts the purchase for it. onCreated fills ten fixed features and closes the screen for users
 * who are already premium. Otherwise it picks an analytics source and takes the billing manager
 * from the host activity, which must implement BillingHost. onStarted subscribes to the billing
 * client's premium-state stream; when it emits true, loadProducts queries the products, which are
 * sorted and turned into view items with one marked selected. onProductSelected moves that mark,
 * and purchaseSelected launches the purchase flow for it.
 */
package app.screens;

import purchases.BillingHost;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import itembinding.BaseItemBinder;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import premium.PremiumFeature;
import premium.PremiumFeatureItem;
import premium.PremiumProductItem;
import premium.PremiumProductViewItem;

import app.binding.PremiumProductsFragmentBinding;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import location.Analytics;
import location.AppContainer;
import location.ItemList;

import com.selvevan.grizzly.billing.BillingManager;
import billing.BillingResult;
import billing.BillingSuccess;
import billing.Product;

import org.jetbrains.annotations.NotNull;

public class PremiumProductsFragment extends BaseFragment<PremiumProductsFragmentBinding> implements PremiumProductViewItem.PremiumProductListener {

    /**
     * Filled with ten fixed feature entries in onCreated and not changed afterwards.
     */
    ItemList<PremiumFeature> featureItems = new ItemList<>();
    BaseItemBinder<PremiumFeatureItem> featureBinder = new BaseItemBinder<PremiumFeatureItem>() {
        @Override
        public void onItemBind(ItemBinding bindings, int position, PremiumFeatureItem item) {
            bindings.set(34, 2131624259);
        }
    };
    /**
     * Set at the end of onCreated. It stays null when the screen closes early for a premium user,
     * so loadProducts checks it before querying.
     */
    BillingManager presenter;
    private final ObservableField<StatefulLayout.State> stateLiveData = new ObservableField<>(StatefulLayout.State.PROGRESS);
    private List<Product> products;
    BaseItemBinder<PremiumProductItem> productBinder = new BaseItemBinder<PremiumProductItem>() {
        @Override
        public void onItemBind(ItemBinding bindings, int position, PremiumProductItem item) {
            bindings.set(34, 2131624260);
        }
    };
    ItemList<PremiumProductViewItem> listItems = new ItemList<>();
    private PremiumOpenedEnum premiumSource;
    /**
     * Chosen as the first sorted product when nothing is selected yet. It survives reloads, so a
     * later product list keeps the user's choice.
     */
    private Product selectedProduct = null;
    /**
     * Created in onCreated, filled by onStarted and disposed in onDestroyed, so onStarted must run
     * after onCreated.
     */
    private CompositeDisposable disposables;

    /**
     * A host activity that does not implement BillingHost raises a ClassCastException naming the
     * required interface.
     */
    private BillingHost getListener() {
        try {
            return (BillingHost) getHostActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getHostActivity().getClass().toString() + " must implement " + BillingHost.class.toString());
        }
    }

    private void readPremiumSource(Bundle arguments) {
        if (arguments.containsKey("source")) {
            premiumSource = (PremiumOpenedEnum) arguments.getSerializable("source");
        } else {
            Random random = new Random();
            // Without a "source" argument a random enum value is used, so the analytics call in
            // onCreated always gets a non-null source.
            this.premiumSource = PremiumOpenedEnum.values()[random.nextInt(PremiumOpenedEnum.values().length)];
        }
    }

    private void handleAvailability(Boolean available) throws Exception {
        if (available) {
            loadProducts();
        }
    }

    // Orders by rank; on a tie the "P1W" product comes first
    private static int compareProducts(Product a, Product b) {
        // Lower rank sorts first: ranks 3 and 1 return 2, a positive value, so the rank-1 product
        // comes first.
        if (a.getRank() == b.getRank()) {
            if (a.getPeriod().equals("P1W")) {
                return -1;
            } else {
                return 1;
            }
        }
        return a.getRank() - b.getRank();
    }

    /**
     * A null product list and an empty one both end in ERROR. listItems is cleared first, so
     * neither case leaves old items on screen.
     */
    private void handleProductsResponse(BillingResult billingResult) {
        listItems.clear();
        products = (List<Product>) ((BillingSuccess) billingResult).getData();
        if (products == null) {
            stateLiveData.set(StatefulLayout.State.ERROR);

        } else {
            if (!products.isEmpty()) {
                Collections.sort(products, (o1, o2) -> compareProducts(o1, o2));

                for (int i = 0; i < products.size(); i++) {
                    Product element = products.get(i);
                    // With three products and nothing selected, index 0 becomes selected and only
                    // it is flagged. If an earlier selection is missing from the new list, no item
                    // is flagged.
                    if (selectedProduct == null) {
                        if (i == 0) {
                            selectedProduct = element;
                        }
                    }
                    listItems.add(new PremiumProductViewItem(element, this, element.getId().equals(selectedProduct.getId())));
                }
                stateLiveData.set(StatefulLayout.State.CONTENT);
            } else {
                stateLiveData.set(StatefulLayout.State.ERROR);
            }
        }
    }

    /**
     * A failed query sets ERROR directly, without going through runOnView as the success path
     * does.
     */
    private void onProductsResult(BillingResult billingResult) {
        if (billingResult instanceof BillingSuccess) {
            runOnView(() -> handleProductsResponse(billingResult));
        } else {
            stateLiveData.set(StatefulLayout.State.ERROR);
        }
    }


    public BaseItemBinder<PremiumProductItem> getProductBinder() {
        return productBinder;
    }

    public ItemList<PremiumProductViewItem> getListItems() {
        return listItems;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager result = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);
        return result;
    }

    public BaseItemBinder<PremiumFeatureItem> getFeatureBinder() {
        return featureBinder;
    }

    public ItemList<PremiumFeature> getFeatureItems() {
        return featureItems;
    }

    public ObservableField<StatefulLayout.State> getStateLiveData() {
        return stateLiveData;
    }


    /**
     * Does nothing until a product is selected, which only happens after a successful product
     * query.
     */
    public void purchaseSelected() {
        if (selectedProduct != null) {
            presenter.launchPurchaseFlow(getHostActivity(), selectedProduct.getDetails());
        }

    }


    public void loadProducts() {
        if (presenter != null) {
            presenter.queryProducts(billingResult -> onProductsResult(billingResult));
        }

    }

    /**
     * Replaces the item instead of changing it, so observers of listItems redraw that row.
     */
    public void updateProductItem(int position, @NotNull Product product, boolean selected) {
        listItems.set(position, new PremiumProductViewItem(product, PremiumProductsFragment.this, selected));
    }

    @Override
    public void onStarted(boolean visible) {
        super.onStarted(visible);
        // The premium-state stream is observed on the main thread, and the subscription is kept in
        // disposables so onDestroyed ends it.
        disposables.add(
                getListener().getBillingClient()
                        .getPremiumState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> handleAvailability(aBoolean))
        );
    }

    @Override
    public void onCreated() {
        super.onCreated();
        featureItems.add(new PremiumFeature(2131231250, 2132018441));
        featureItems.add(new PremiumFeature(2131231251, 2132018442));
        featureItems.add(new PremiumFeature(2131231248, 2132018438));
        featureItems.add(new PremiumFeature(2131231244, 2132018432));

        featureItems.add(new PremiumFeature(2131231252, 2132018445));
        featureItems.add(new PremiumFeature(2131231247, 2132018437));
        featureItems.add(new PremiumFeature(2131231253, 2132018447));
        featureItems.add(new PremiumFeature(2131231249, 2132018440));

        featureItems.add(new PremiumFeature(2131231245, 2132018435));
        featureItems.add(new PremiumFeature(2131231246, 2132018436));
        disposables = new CompositeDisposable();

        // The finish happens before presenter is set, so a premium user never reaches the billing
        // query or analytics.
        if (AppContainer.getInstance().getSessionStore().isPremium()) {
            getHostActivity().finish();
            return;
        }

        if (getHostFragment().getArguments() != null) {
            readPremiumSource(getHostFragment().getArguments());
        }

        // Tracked once per creation with the source from the arguments or the random one.
        if (premiumSource != null) {
            Analytics.trackBuyPremiumOpened(premiumSource);
        }

        presenter = getListener().getBillingClient();


    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        disposables.dispose();
    }

    /**
     * One pass flags the tapped product and unflags the old selection. Tapping B while A is
     * selected replaces A's item with an unselected one and B's with a selected one, then B is
     * remembered.
     */
    @Override
    public void onProductSelected(@NotNull Product product) {

        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getProduct().getId().equals(product.getId())) {
                updateProductItem(i, product, true);
            } else if (selectedProduct != null) {
                if (listItems.get(i).getProduct().getId().equals(selectedProduct.getId())) {
                    updateProductItem(i, selectedProduct, false);
                }
            }
        }
        selectedProduct = product;
    }
}
