/*
 * invoke is another name for onRetry, so calling either runs the retry.
 */
package callbacks;

/** Retries a failed page load; invoke() runs it. */
public interface RetryCallback {
    void onRetry();

    default void invoke() {
        onRetry();
    }
}
