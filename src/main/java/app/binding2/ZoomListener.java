package app.binding2;

import com.jsibbold.zoomage.ZoomageView;

/**
 * Callback that receives a {@link ZoomageView}.
 */
public interface ZoomListener {

    /**
     * Receives the ZoomageView to act on; the view is the only argument passed.
     */
    void applyZoom(ZoomageView view);
}
