/*
 * Owns the billing manager of the premium screen and routes its events to the
 * PremiumOnboardingFragment view model. A ready client triggers loadSubscriptionStatus. Purchase
 * updates are passed on when the list is present. A report that the user is premium closes the
 * screen. The BillingManager is given the activity's lifecycle, and this activity is its listener.
 */
package com.selvevan.grizzly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.billing.BillingManager;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import java.util.List;

import app.binding.PremiumOnboardingBinding;
import app.chat.banner.BaseChatActivity;
import app.screens.PremiumOnboardingFragment;
import config.FragmentConfig;
import premium.PurchaseUpdateListener;
import purchases.BillingHost;

/**
 * The premium screen: PremiumOnboardingFragment puts PremiumFragment in it, and this activity is
 * their BillingHost. Purchases the store reports go to the server through the presenter.
 */
public class PremiumActivity extends BaseChatActivity<PremiumOnboardingBinding, PremiumOnboardingFragment> implements BillingHost, PurchaseUpdateListener {
    /**
     * Assigned at the start of onCreate and never replaced, so getBillingClient returns it from
     * then on.
     */
    private BillingManager billingManager;

    /**
     * Opens without a source, so the "source" extra is stored as null.
     */
    public static Intent createIntent(Context context) {
        return createIntent(context, null);
    }

    /** The source (may be null) is passed on to PremiumFragment as its "source" argument. */
    public static Intent createIntent(Context context, PremiumOpenedEnum source) {
        return new Intent(context, PremiumActivity.class).putExtra("source", source);
    }

    public static Intent createIntentWithSource(Context context, PremiumOpenedEnum source) {
        return createIntent(context, source);
    }

    @Override
    protected FragmentConfig<PremiumOnboardingFragment> createConfig() {
        return new FragmentConfig<>(R.layout.activity_premium, PremiumOnboardingFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super: the presenters ask for the billing client as soon as they are created.
        billingManager = new BillingManager(getLifecycle(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BillingManager getBillingClient() {
        return billingManager;
    }

    @Override
    public void updatePremium(boolean premium) {
        // Only true acts: once the user is premium there is nothing left to buy here, so the
        // screen closes. False leaves it open.
        if (premium) {
            finish();
        }
    }

    @Override
    public void onBillingClientReady() {
        // Subscription status is loaded only after the client reports that it is ready.
        getViewModel().loadSubscriptionStatus();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null purchase list, which the billing library can send with a failed result, is
        // dropped. The result code itself is not looked at here.
        if (purchases != null) {
            getViewModel().onPurchasesUpdated(purchases);
        }
    }
}
