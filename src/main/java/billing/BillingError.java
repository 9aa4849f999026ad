/*
 * Marks a failed billing call and carries the StatefulLayout state its screen should switch to.
 * The no-argument constructor delegates to the one-argument one with ERROR.
 */
package billing;

import com.selvevan.grizzly.view.StatefulLayout;

/** A failed billing operation, with the screen state to show (ERROR unless given, e.g. OFFLINE). */
public class BillingError<T> extends BillingResult<T> {
    private final StatefulLayout.State state;

    public BillingError() {
        this(StatefulLayout.State.ERROR);
    }

    public BillingError(StatefulLayout.State state) {
        this.state = state;
    }

    public StatefulLayout.State getState() {
        return state;
    }
}
