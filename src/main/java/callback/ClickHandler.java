/*
 * Passes a view's click to a ClickListener along with the sourceId the handler was built with. The
 * listener's defaults form a chain: _internalCallbackOnClick, onClick, onClickCallback,
 * onCallbackClick. Overriding any one of them catches the click, and the names after it are
 * reached only if the override calls them.
 */
package callback;

import android.view.View;

/**
 * The click listener data-binding code attaches to views: it passes the click on to its binding
 * with the id of the view's callback, so one binding can tell its clickable views apart.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickListener listener;
    private final int sourceId;

    public ClickHandler(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // sourceId is fixed at construction, so one handler always reports the same source.
        listener._internalCallbackOnClick(sourceId, view);
    }

    /**
     * The bindings implement it under several names; each default passes on to the next one, so
     * the name a binding overrides is reached.
     */
    public interface ClickListener {
        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }

        default void onClick(int sourceId, View view) {
            onClickCallback(sourceId, view);
        }

        default void onClickCallback(int sourceId, View view) {
            onCallbackClick(sourceId, view);
        }

        /**
         * The end of the chain; a click that no name handles is dropped.
         */
        default void onCallbackClick(int sourceId, View view) {
        }
    }
}
