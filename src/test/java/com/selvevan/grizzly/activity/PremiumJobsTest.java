/*
 * Drives the premium screen under Robolectric against the test backend and checks that no path
 * through it makes a user premium. Each test signs a user in with Backend and opens
 * PremiumActivity through open(). It then checks both the local session store and, through
 * serverPremium, the server's own flag, so a test passes only if neither side grants premium.
 */
package com.selvevan.grizzly.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.waitFor;

import android.app.Dialog;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.chat.gallery.PremiumFragment;
import app.screens.PremiumProductsFragment;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.StatefulLayout;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import location.AppContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.Backend;

/** J34: the premium screen and its purchase; the store of a test device sells nothing, so no one becomes paid. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {
    /**
     * Asks the server for the user's premium flag with that user's token, so the result does not
     * depend on the app's cached session state.
     */
    private static boolean serverPremium(String token) {
        return Backend.call("GET", "/premium", token, null, 200).getAsJsonObject().get("premium").getAsBoolean();
    }

    /**
     * setup() runs create, start and resume synchronously with a GRID_AD source intent, so any
     * decision the activity makes on start has already happened when this returns.
     */
    private static PremiumActivity open() {
        return Robolectric.buildActivity(PremiumActivity.class,
                PremiumActivity.createIntentWithSource(ApplicationProvider.getApplicationContext(), PremiumOpenedEnum.GRID_AD)).setup().get();
    }

    @Test
    public void j34_premiumScreenShowsFeaturesAndProductsAndLeavesTheUserUnpaid() {
        String token = Backend.signedIn("Pat").get("access_token").getAsString();
        PremiumActivity premium = open();
        // The fragment is added asynchronously, so the test polls for it before reading its view
        // model.
        waitFor(() -> premium.getSupportFragmentManager().findFragmentByTag("PremiumFragment") != null);
        PremiumProductsFragment products = ((PremiumFragment) premium.getSupportFragmentManager().findFragmentByTag("PremiumFragment")).getViewModel();
        // Ten feature rows are expected even though no products load.
        assertEquals(10, products.getFeatureItems().size());
        // PROGRESS lasts while products are queried; waiting past it lets the settled state be
        // read.
        waitFor(() -> products.getStateLiveData().get() != StatefulLayout.State.PROGRESS);
        // the server names its subscriptions, but this device's store has none to sell
        assertEquals(StatefulLayout.State.ERROR, products.getStateLiveData().get());
        // Pressing upgrade with nothing to buy must neither close the screen nor grant premium
        // locally or on the server.
        premium.findViewById(R.id.upgradeButton).performClick();
        assertFalse(premium.isFinishing());
        assertFalse(AppContainer.getInstance().getSessionStore().isPremium());
        assertFalse(serverPremium(token));
    }

    @Test
    public void premiumUserLeavesThePremiumScreenAtOnce() {
        Backend.signedIn("Quin");
        // Premium is set in the session before the activity opens, so the activity must finish
        // during setup() itself.
        AppContainer.getInstance().getSessionStore().setPremium(true);
        assertTrue(open().isFinishing());
    }

    @Test
    public void purchaseTheServerCannotValidateLeavesTheUserUnpaid() throws Exception {
        String token = Backend.signedIn("Rex").get("access_token").getAsString();
        PremiumActivity premium = open();
        waitFor(() -> premium.getSupportFragmentManager().findFragmentByTag("PremiumFragment") != null);
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.selvevan.grizzly\",\"productId\":\"premium_monthly\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "");
        // Response code 0 is the billing library's OK, so the activity handles the list as a
        // successful purchase and passes it on; the purchase carries an empty signature.
        premium.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(bought));
        // the purchase goes to the server under a progress dialog, which closes with the server's refusal
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertFalse(AppContainer.getInstance().getSessionStore().isPremium());
        assertFalse(serverPremium(token));
        assertFalse(premium.isFinishing());
    }
}
