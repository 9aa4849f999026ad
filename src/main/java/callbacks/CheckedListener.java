/*
 * Forwards a switch's checked change to an OnCheckedHandler along with the sourceId fixed at
 * construction. The handler's default chain runs from _internalCallbackOnCheckedChanged to
 * onCheckedChanged.
 */
package callbacks;

import android.widget.CompoundButton;

/** The checked-change listener of the bindings: passes a change on to its binding with the switch's callback id. */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final OnCheckedHandler handler;
    private final int sourceId;

    public CheckedListener(OnCheckedHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Android calls this for a setChecked made in code as well as for a tap.
        handler._internalCallbackOnCheckedChanged(sourceId, button, checked);
    }

    public interface OnCheckedHandler {
        default void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
            onCheckedChanged(sourceId, button, checked);
        }

        /**
         * The end of the chain; a change that no name handles is dropped.
         */
        default void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        }
    }
}
