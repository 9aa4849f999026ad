package billing;

/** The answer of a billing operation: a {@link BillingSuccess} with its data or a {@link BillingError}. */
public abstract class BillingResult<T> {
}
