/*
 * Wraps the data of a successful billing call; getData returns it as given, null included.
 */
package billing;

public class BillingSuccess<T> extends BillingResult<T> {
    private final T data;

    public BillingSuccess(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
