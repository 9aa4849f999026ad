package premium;

/** A row of the premium products list (item_premium_plan). */
public interface PremiumProductItem {
}
