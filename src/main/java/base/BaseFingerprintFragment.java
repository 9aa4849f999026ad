/*
 * Defines the presenter base that hosts drive through four wiring calls, in order: attachHost,
 * attachView, detachView and detachHost. Each wiring call fans out into a fixed sequence of
 * overridable hooks. Several hooks chain into hooks of other names, so a subclass can override
 * whichever name it uses. The host activity, the host fragment and the binding are set only
 * between the matching attach and detach calls, and the many getters return those three references
 * under different names. Work posted through postToUi belongs to a main-thread handler that
 * onCleanup clears.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.chat.gallery.BaseBindingFragment;

/**
 * A screen presenter. It is no Android fragment: a host (BaseBindingActivity or
 * BaseBindingFragment) creates it from its FragmentConfig, binds it into the layout under the
 * config's variable and forwards its lifecycle to the hooks below. The presenter reaches its host
 * activity, its host fragment (null when an activity hosts it), the binding and the resources
 * through this class.
 */
public abstract class BaseFingerprintFragment<T extends ViewDataBinding> extends BaseObservable {
    /**
     * Bound to the main looper, so postToUi always runs on the UI thread; onCleanup clears this
     * same handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One observable flag shared through getSwitchState; this class never changes it.
     */
    private final ObservableBoolean switchState = new ObservableBoolean(false);
    private AppCompatActivity activity;
    private BaseBindingFragment<?, ?> fragment;
    private T binding;
    /**
     * True between attachView and detachView. runOnView checks it when the action runs, not when
     * it is queued.
     */
    private boolean viewAttached;

    // region Host wiring (called by the hosts)

    public final void attachHost(AppCompatActivity activity, BaseBindingFragment<?, ?> fragment) {
        // Either reference may be null; a host activity passes no fragment.
        this.activity = activity;
        this.fragment = fragment;
    }

    public final void attachView(T binding, boolean firstCreation) {
        this.binding = binding;
        // Set before the hooks run, so runOnView work started from them can already run.
        viewAttached = true;
        // The hooks run in this fixed order with the binding already set. onViewAttached then
        // passes firstCreation down through onAttached to the no-argument onViewAttached.
        onViewCreated();
        onCreated();
        onScreenCreated();
        onActivityCreated();
        onViewAttached(firstCreation);
    }

    public final void detachView(boolean finishing) {
        // Cleared first, so any runOnView work that runs from now on is skipped.
        viewAttached = false;
        onViewDetached(finishing);
        onDestroyView();
        // The binding is dropped after the detach hooks, so they can still use it; getBinding
        // returns null from here on.
        binding = null;
    }

    public final void detachHost() {
        // All destroy hooks run while the host references are still set.
        onDestroy();
        onDestroyed();
        onScreenDestroyed();
        onViewModelDestroyed();
        // Pending postToUi work is dropped before the references go, so none of it runs after the
        // host is detached.
        onCleanup();
        activity = null;
        fragment = null;
    }
    // endregion

    // region Lifecycle hooks

    public void onCreate() {
    }

    /** After onCreate, before the view exists. */
    public void onViewModelCreated() {
    }

    public void onViewCreated() {
    }

    /** The binding is set. */
    public void onCreated() {
    }

    public void onScreenCreated() {
    }

    /** The host activity exists and the view is bound. */
    public void onActivityCreated() {
    }

    public void onViewAttached(boolean firstCreation) {
        // Chains to onAttached and then to onViewAttached(); an override of an outer hook that
        // skips super stops the chain there.
        onAttached(firstCreation);
    }

    public void onAttached(boolean firstCreation) {
        onViewAttached();
    }

    public void onViewAttached() {
    }

    public void onStart() {
    }

    public void onStarted(boolean visible) {
        // Drops the visible flag; BaseBindingActivity always passes true.
        onStarted();
    }

    public void onStarted() {
    }

    public void onResume() {
    }

    /** Each time the screen comes back to the front, after onResume. */
    public void onScreenResumed() {
        // Chains to onResumed, so either name can be overridden.
        onResumed();
    }

    public void onResumed() {
    }

    public void onHiddenChanged(boolean hidden) {
        // Inverts the flag: onHiddenChanged(true) calls onVisibilityChanged(false).
        onVisibilityChanged(!hidden);
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /** Each time the screen leaves the front, before onPause. */
    public void onScreenPaused() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onViewDetached(boolean finishing) {
        onViewDetached();
    }

    public void onViewDetached() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDestroyed() {
    }

    public void onScreenDestroyed() {
    }

    public void onViewModelDestroyed() {
    }

    /** The screen is done: work posted for it that has not run yet is dropped. */
    public void finishScreen() {
        // Does the same clearing as detachHost's last hook, but the host and binding stay
        // attached.
        onCleanup();
    }

    /** Drops the work posted to the UI thread that has not run yet. */
    public void onCleanup() {
        // A null token removes every callback and message of this handler, so everything queued
        // through postToUi is dropped; work queued through runOnUi is not affected.
        handler.removeCallbacksAndMessages(null);
    }
    // endregion

    // region Host access

    public AppCompatActivity getActivity() {
        return activity;
    }

    public AppCompatActivity getHostActivity() {
        return activity;
    }

    public AppCompatActivity getFragmentActivity() {
        return activity;
    }

    public AppCompatActivity currentActivity() {
        return activity;
    }

    public AppCompatActivity requireActivity() {
        if (activity == null) {
            // Thrown before attachHost or after detachHost; the message names the concrete
            // presenter class.
            throw new IllegalStateException(getClass().getSimpleName() + " is not attached to a host");
        }
        return activity;
    }

    public AppCompatActivity getContext() {
        // Unlike requireContext, returns null outside the attached span.
        return activity;
    }

    public AppCompatActivity getViewContext() {
        return activity;
    }

    public AppCompatActivity getHostContext() {
        return activity;
    }

    public AppCompatActivity getActivityContext() {
        return activity;
    }

    public AppCompatActivity requireContext() {
        return requireActivity();
    }

    public Context getAppContext() {
        // Throws as requireActivity does when no host is attached.
        return requireActivity().getApplicationContext();
    }

    /** The host fragment; null when an activity hosts this presenter. */
    public BaseBindingFragment<?, ?> getFragment() {
        return fragment;
    }

    public BaseBindingFragment<?, ?> getHostFragment() {
        return fragment;
    }

    public BaseBindingFragment<?, ?> getView() {
        return fragment;
    }

    public BaseBindingFragment<?, ?> getScreen() {
        return fragment;
    }

    public BaseBindingFragment<?, ?> getBoundView() {
        return fragment;
    }

    public BaseBindingFragment<?, ?> getParentFragment() {
        return fragment;
    }

    public BaseBindingFragment<?, ?> getNavArgs() {
        return fragment;
    }

    /** The host: its fragment, or its activity when no fragment hosts it. */
    public Object getParentHost() {
        // A fragment host wins when both are set; the result is null when neither is.
        return fragment != null ? fragment : activity;
    }

    public T getBinding() {
        return binding;
    }

    public T getViewBinding() {
        return binding;
    }

    /**
     * Closes this screen: pops the host fragment off its back stack, or finishes the host activity.
     * A host activity that is a Navigator closes its pages itself.
     */
    public Navigator getNavigator() {
        // A host activity that is a Navigator gets close calls directly and decides itself what
        // closing means.
        if (activity instanceof Navigator) {
            return (Navigator) activity;
        }
        // Each call builds a new Navigator. It reads the host references when close runs, not when
        // the Navigator is built.
        return () -> {
            // A fragment whose manager has an empty back stack falls through to finishing the
            // activity; with no host attached, close does nothing.
            if (fragment != null && fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                fragment.getParentFragmentManager().popBackStack();
            } else if (activity != null) {
                activity.finish();
            }
        };
    }

    public Navigator navigator() {
        return getNavigator();
    }

    public interface Navigator {
        void close();
    }

    public ObservableBoolean getSwitchState() {
        return switchState;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
    // endregion

    // region Resources

    public Resources getResources() {
        // Returns null outside the attached span instead of throwing, unlike the string getters.
        return activity != null ? activity.getResources() : null;
    }

    public String getString(int resId) {
        // Throws through requireContext when no host is attached.
        return requireContext().getString(resId);
    }

    public String getString(int resId, Object... args) {
        // args fill the resource's format specifiers; for example, a string containing %1$d with
        // args 3 gives the text with 3 in that place.
        return requireContext().getString(resId, args);
    }

    public String getResString(int resId) {
        return getString(resId);
    }

    public String getResourceString(int resId) {
        return getString(resId);
    }

    public String getStringRes(int resId) {
        return getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public Drawable getDrawable(int resId) {
        // Resolves the drawable through ContextCompat with the host activity as context; it throws
        // when no host is attached.
        return ContextCompat.getDrawable(requireContext(), resId);
    }
    // endregion

    // region Threads

    /** Runs on the UI thread: now when called there, else posted. Nothing runs once the host is gone. */
    public void runOnUi(Runnable action) {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        Activity host = activity;
        if (host != null) {
            // runOnUiThread runs the action at once when already on the UI thread and posts it
            // otherwise; posted work is not tied to onCleanup.
            host.runOnUiThread(action);
        }
    }

    public void runOnUiThread(Runnable action) {
        runOnUi(action);
    }

    public void runOnMainThread(Runnable action) {
        runOnUi(action);
    }

    /** Always posted to the UI thread; dropped by onCleanup if it has not run by then. */
    public void postToUi(Runnable action) {
        // Posts even when called on the UI thread, so the action runs after the current work; it
        // is queued whether or not a host is attached.
        handler.post(action);
    }

    /** Runs on the UI thread only while the view is attached. */
    public void runOnView(Runnable action) {
        // The view check runs inside the UI-thread action, so an action whose view detached while
        // it waited is skipped; with no host attached, nothing is queued at all.
        runOnUi(() -> {
            if (viewAttached) {
                action.run();
            }
        });
    }
    // endregion
}
