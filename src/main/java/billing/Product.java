/*
 * Wraps a store SkuDetails with the server's rank and an exclusion flag. The id and the period
 * come straight from the details, and getDiscount works out the introductory saving from the two
 * prices in micros.
 */
package billing;

import com.android.billingclient.api.SkuDetails;

import java.math.BigDecimal;

/**
 * A premium subscription offered by the store. The rank is its place in the server's list; the
 * discount (percent) is what its introductory price saves, null without one; an excluded product
 * is not advertised with its discount (the user can't have the introductory offer).
 */
public class Product {
    private final SkuDetails details;
    private final int rank;
    private final boolean excluded;

    public Product(SkuDetails details, int rank, boolean excluded) {
        this.details = details;
        this.rank = rank;
        this.excluded = excluded;
    }

    public String getId() {
        return details.getSku();
    }

    public int getRank() {
        return rank;
    }

    /** ISO 8601, e.g. P1W, P1M, P1Y. */
    public String getPeriod() {
        return details.getSubscriptionPeriod();
    }

    public SkuDetails getDetails() {
        return details;
    }

    public BigDecimal getDiscount() {
        long intro = details.getIntroductoryPriceAmountMicros();
        long price = details.getPriceAmountMicros();
        // A missing or non-positive amount gives null, which also keeps a zero price out of the
        // division.
        if (intro <= 0 || price <= 0) {
            return null;
        }
        // Micros are millionths of the currency unit. For example, price 10,000,000 and intro
        // 2,500,000 give 100 × 7,500,000 / 10,000,000.0 = 75.0. The product is taken in long
        // before the double division, so fractions survive: 9,990,000 and 4,990,000 give about
        // 50.05.
        return BigDecimal.valueOf(100 * (price - intro) / (double) price);
    }

    public boolean isExcluded() {
        return excluded;
    }
}
