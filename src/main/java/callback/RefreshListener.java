/*
 * Forwards a SwipeRefreshLayout pull to a RefreshHandler along with the sourceId fixed at
 * construction, so one handler can serve several layouts.
 */
package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh listener data-binding code attaches to a SwipeRefreshLayout: it passes the pull on to
 * its binding with the listener's id.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final RefreshHandler handler;
    private final int sourceId;

    public RefreshListener(RefreshHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        // The layout keeps showing its spinner until someone sets refreshing to false; this only
        // forwards the pull.
        handler.onRefreshCallback(sourceId);
    }

    public interface RefreshHandler {
        void onRefreshCallback(int sourceId);
    }
}
