/*
 * attachPopup puts two listeners on the same view. The long click builds and shows the popup. The
 * touch listener sees the rest of that gesture, forwards it to the provider, and closes the popup
 * on release or cancel. One popup field serves every view attached through the same handler.
 */
package popup;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The long-press preview of a list row: holding a row opens a popup over the screen with the
 * content the row's provider builds; the popup closes when the finger is lifted. While it is open
 * the provider gets the finger's moves.
 */
public class PopupHandler {
    private PopupWindow popup;

    @SuppressLint("ClickableViewAccessibility")
    public void attachPopup(View view, PopupContentProvider provider) {
        view.setOnLongClickListener(v -> {
            popup = new PopupWindow(provider.getPopupContentView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);
            return true;
        });
        view.setOnTouchListener((v, event) -> {
            // Touches before a long press, or after the popup closed, are not forwarded.
            if (popup != null && popup.isShowing()) {
                provider.onPopupContentTouch(event);
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    popup.dismiss();
                    popup = null;
                }
            }
            // Returning false leaves the event to the view's own handling, which is what detects
            // the long press in the first place.
            return false;
        });
    }

    public interface PopupContentProvider {
        View getPopupContentView();

        void onPopupContentTouch(MotionEvent event);
    }
}
