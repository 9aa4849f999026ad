package premium;

/** A row of the premium features list (item_premium_feature). */
public interface PremiumFeatureItem {
}
