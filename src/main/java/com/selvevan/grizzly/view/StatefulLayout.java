/*
 * Adds a spinner and a message view as its own last children once inflation is done, and drives
 * the visibility of everything from one state field. setState shows or hides the inflated
 * children, the spinner and the message view together, and picks the message text. A single click
 * listener on the message view dispatches to whichever of the four handlers belongs to the current
 * state.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A frame whose children are the screen's content. The screen sets its state: CONTENT shows the
 * children, PROGRESS a spinner, and the other states hide the content and show a tappable area
 * (with the error or offline message) that calls the click handler set for that state.
 */
public class StatefulLayout extends FrameLayout {
    public enum State {
        CONTENT, PROGRESS, EMPTY, ERROR, OFFLINE, PERMISSION
    }

    /** General error text, as in ApiErrorEnum.NONE. */
    private static final int ERROR_MESSAGE = 2132017580;
    /** No connection text, as in DialogUtils.showErrorDialog. */
    private static final int OFFLINE_MESSAGE = 2132017809;

    private final ProgressBar progressView;
    private final TextView messageView;
    /**
     * Starts as CONTENT, so the inflated children stay visible until setState is called.
     */
    private State state = State.CONTENT;
    private OnClickListener emptyClickHandler;
    private OnClickListener errorClickHandler;
    private OnClickListener offlineClickHandler;
    private OnClickListener permissionClickHandler;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // One listener serves all states: onStateClicked looks up the handler at click time, so
        // handlers may be set or changed after the state.
        messageView.setOnClickListener(this::onStateClicked);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the XML children, so both draw on top of them. The message view fills the
        // frame, which makes the whole area tappable.
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies any state set before inflation finished, now that the two views are children.
        setState(state);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        // null falls back to CONTENT.
        this.state = state == null ? State.CONTENT : state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Everything except the layout's own two views counts as screen content.
            if (child != progressView && child != messageView) {
                child.setVisibility(this.state == State.CONTENT ? VISIBLE : GONE);
            }
        }
        progressView.setVisibility(this.state == State.PROGRESS ? VISIBLE : GONE);
        boolean message = this.state != State.CONTENT && this.state != State.PROGRESS;
        messageView.setVisibility(message ? VISIBLE : GONE);
        // EMPTY and PERMISSION get no text, so the message view is shown but blank; only its click
        // handler matters there.
        int text = this.state == State.ERROR ? ERROR_MESSAGE : this.state == State.OFFLINE ? OFFLINE_MESSAGE : 0;
        messageView.setText(text != 0 ? getContext().getString(text) : null);
    }

    private void onStateClicked(View view) {
        OnClickListener handler = state == State.EMPTY ? emptyClickHandler
                : state == State.ERROR ? errorClickHandler
                : state == State.OFFLINE ? offlineClickHandler
                : state == State.PERMISSION ? permissionClickHandler : null;
        if (handler != null) {
            // The handler receives the layout itself, not the message view.
            handler.onClick(this);
        }
    }

    public void setEmptyClickHandler(OnClickListener handler) {
        emptyClickHandler = handler;
    }

    public void setErrorClickHandler(OnClickListener handler) {
        errorClickHandler = handler;
    }

    public void setOfflineClickHandler(OnClickListener handler) {
        offlineClickHandler = handler;
    }

    public void setPermissionClickHandler(OnClickListener handler) {
        permissionClickHandler = handler;
    }
}
