/*
 * Shows a sliding in-app banner for each ConversationUpdate received over EventBus, and checks the
 * app lock each time the activity resumes. onResume registers with EventBus and onPause
 * unregisters, so banners appear only while the activity is in the foreground. An event is handed
 * to the UI thread and goes to showEncounterBanner. That method inflates the banner once, fills in
 * the name, message and avatar, attaches the banner to the content view and slides it in.
 * hideHandler then slides it out after 4 s unless a drag on the card dismisses it or snaps it back
 * first. The lifecycle methods also record create, pause and stop timestamps in the shared
 * AppLockSettings, which onResume compares against the lock mode's timeout.
 */
package app.chat.banner;

import app.binding.EncounterBannerBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.applock.activity.UnlockPasscodeActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import java.util.Date;

import location.AppLockSettings;
import location.AppContainer;
import location.Logger;
import location.SystemUiHelper;
import location.InsetUtils;
import db.AppLockMode;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import event.ConversationUpdate;

public abstract class BaseChatActivity<T extends ViewDataBinding, S extends base.BaseFingerprintFragment<T>> extends base.BaseBindingActivity<T, S> {
    private EncounterBannerBinding binding;
    /**
     * Holds at most one pending auto-hide callback, because every show, touch-down, reschedule and
     * pause first clears all its messages.
     */
    private final Handler hideHandler = new Handler();
    private final Handler animationHandler = new Handler();
    private boolean isAnimating = false;
    private boolean skipNextPause = false;
    private boolean isResumed = false;
    private boolean systemUiHidden = false;
    /**
     * Fetched once from the AppContainer singleton when the activity is constructed.
     */
    private final AppLockSettings passcodeManager = AppContainer.getInstance().getAppLockSettings();
    /**
     * Read only in onCreate after super.onCreate, so disableInsetPadding has to run before that
     * point to have any effect.
     */
    private boolean applyInsets = true;

    /**
     * The up arrow enabled here arrives as android.R.id.home, which onOptionsItemSelected turns
     * into onBackPressed.
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }
    }

    public void disableInsetPadding() {
        applyInsets = false;
    }

    /**
     * systemUiHidden is checked only in onCreate, where it skips the inset padding, so calling
     * this later changes nothing there.
     */
    public void hideSystemBars() {
        SystemUiHelper.hideSystemBars(getWindow());
        systemUiHidden = true;
    }

    public void showSystemBars() {
        SystemUiHelper.showSystemBars(getWindow());
        systemUiHidden = true;
    }

    private void showEncounterBanner(final String message, final EncounterUserEntity otherUser) {
        // The binding is inflated once and reused by later banners; it is inflated without a
        // parent, and the root is added to the content view further down.
        if (binding == null) {
            binding = (EncounterBannerBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131624422, null, false);
        }

        // Pads the banner's top by the status-bar height so the card is drawn below the status
        // bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> applyWindowInsets(v, insets));

        binding.nameText.setText(otherUser.getDisplayName());
        binding.messageText.setText(message);

        RequestOptions options = new RequestOptions();

        VectorDrawableCompat loadingDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_profile_placeholder, null);
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();

        Glide.with(getContext())
                .load(otherUser.getProfilePhotoUrl())
                .apply(options.transform(new CropCircleTransformation())
                        .placeholder(loadingDrawable)
                        .error(loadingDrawable))
                .transition(transitionOptions.crossFade(500))
                .into(binding.avatarImage);

        binding.bannerCard.setOnClickListener(view -> openChat(otherUser, view));


        // Installs a new touch listener on each show, so its gesture state starts fresh every
        // time.
        setupSwipeDismiss();

        ViewGroup rootLayout = findViewById(android.R.id.content);

        // Prevents adding a second copy while the banner is still attached; onPause removes the
        // view, so the first banner after a resume adds it again.
        if (rootLayout.findViewById(R.id.encounter_banner_id) == null) {
            rootLayout.addView(binding.getRoot());
        }

        final View bannerView = binding.getRoot();
        // Posted so that the insets request runs after the newly added view is attached.
        bannerView.post(() -> requestApplyInsets(bannerView));

        // Cancels a pending hide and any slide-out already running, so a new message interrupts a
        // dismissal in progress.
        hideHandler.removeCallbacksAndMessages(null);
        bannerView.animate().cancel();
        bannerView.setAlpha(1f);
        isAnimating = false;

        int bannerHeight = getResources().getDimensionPixelSize(R.dimen.encounter_banner_height);

        // A hidden banner starts bannerHeight pixels above its rest position (for example at -80
        // for an 80 px banner) and slides down over 300 ms before the hide timer starts. A banner
        // that is already visible snaps to 0, and only its 4 s timer restarts.
        if (bannerView.getVisibility() != View.VISIBLE) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setTranslationY(-bannerHeight);

            bannerView.animate()
                    .translationY(0)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(() -> onBannerShown(bannerView, bannerHeight))
                    .start();
        } else {

            bannerView.setTranslationY(0);
            scheduleHide(bannerView, bannerHeight);
        }
    }

    /**
     * Replaces any earlier timer, so the banner hides 4000 ms after the most recent show or
     * restore.
     */
    private void scheduleHide(View bannerView, int bannerHeight) {
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(() -> onHideTimeout(bannerView, bannerHeight), 4000);
    }

    private void onBannerShown(View bannerView, int bannerHeight) {
        scheduleHide(bannerView, bannerHeight);
    }

    private void onHideTimeout(View bannerView, int bannerHeight) {
        dismissBanner(bannerView, bannerHeight);
    }

    private void setupSwipeDismiss() {
        if (binding == null) {
            return;
        }

        final View root = binding.getRoot();
        final View cardView = binding.bannerCard;
        final int bannerHeight = getResources().getDimensionPixelSize(R.dimen.encounter_banner_height);
        final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // A drag must lift the banner more than a third of its height to dismiss it; for a 90 px
        // banner that is 30 px.
        final float dismissDistance = bannerHeight / 3f;

        // One-element arrays let the listener lambda change values it captures, since captured
        // locals must be effectively final.
        final float[] touchStartRawY = {0f};
        final float[] startTranslationY = {0f};
        final boolean[] isDragging = {false};
        final VelocityTracker[] tracker = {null};

        // The banner can be dragged upwards to dismiss it; a touch without dragging counts as a click.
        cardView.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                // Stops the timer and any running animation, so the banner follows the finger from
                // its current position.
                case MotionEvent.ACTION_DOWN: {
                    touchStartRawY[0] = event.getRawY();
                    startTranslationY[0] = root.getTranslationY();
                    isDragging[0] = false;
                    hideHandler.removeCallbacksAndMessages(null);
                    root.animate().cancel();
                    root.setAlpha(1f);
                    isAnimating = false;
                    if (tracker[0] == null) {
                        tracker[0] = VelocityTracker.obtain();
                    } else {
                        tracker[0].clear();
                    }
                    tracker[0].addMovement(event);
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (tracker[0] != null) {
                        tracker[0].addMovement(event);
                    }
                    float rawDelta = event.getRawY() - touchStartRawY[0];
                    // Movement smaller than the system touch slop is not applied, so a tap with
                    // slight jitter still counts as a click.
                    if (!isDragging[0] && Math.abs(rawDelta) > touchSlop) {
                        isDragging[0] = true;
                    }
                    if (isDragging[0]) {
                        float newTranslationY = startTranslationY[0] + rawDelta;
                        // Clamped at 0, so the banner can only be pulled upward, never below its
                        // rest position.
                        if (newTranslationY > 0f) newTranslationY = 0f;
                        root.setTranslationY(newTranslationY);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    boolean wasDragging = isDragging[0];
                    float translationY = root.getTranslationY();
                    float velocityY = 0f;
                    if (tracker[0] != null) {
                        tracker[0].addMovement(event);
                        // With 1000 as the unit, velocity is in pixels per second; negative values
                        // mean upward.
                        tracker[0].computeCurrentVelocity(1000);
                        velocityY = tracker[0].getYVelocity();
                        // Recycled here and set to null, so the next touch-down obtains a new
                        // tracker.
                        tracker[0].recycle();
                        tracker[0] = null;
                    }
                    // A release without dragging is a tap and goes through performClick to the
                    // card's click listener, which opens the chat. A cancel without dragging falls
                    // through to the test below.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && !wasDragging) {
                        v.performClick();
                        return true;
                    }
                    // For a 90 px banner, it dismisses when lifted above -30 px or flung upward
                    // faster than 1500 px/s. Otherwise it snaps back and the hide timer restarts.
                    if (translationY < -dismissDistance || velocityY < -1500f) {
                        slideBannerOut(root, bannerHeight, velocityY);
                    } else {
                        restoreBanner(root, bannerHeight);
                    }
                    return true;
                }
            }
            return false;
        });
    }

    private void dismissBanner(View bannerView, int bannerHeight) {
        slideBannerOut(bannerView, bannerHeight, 0f);
    }

    /**
     * Moves the banner up to -bannerHeight while fading it out, then hides it and resets it.
     */
    private void slideBannerOut(final View root, final int bannerHeight, final float velocityY) {
        if (root == null) return;

        isAnimating = true;
        float startY = root.getTranslationY();
        float endY = -bannerHeight;
        float distance = startY - endY;
        long duration;
        BaseInterpolator interpolator;
        // An upward fling shortens the animation to match its speed.
        if (velocityY < 0) {
            // Duration is the remaining distance divided by the fling speed. For a 90 px banner at
            // -20 the distance is 70 px: at -2000 px/s that gives 35 ms, clamped to 120; at -200
            // px/s it gives 350 ms, clamped to 300.
            duration = Math.round((distance / Math.abs(velocityY)) * 1000f);
            duration = Math.max(120L, Math.min(300L, duration));
            interpolator = new AccelerateInterpolator();

        } else {
            // The timeout path passes a velocity of 0 and gets a fixed 300 ms decelerating slide.
            duration = 300L;
            interpolator = new DecelerateInterpolator();
        }
        root.animate()
                .translationY(endY)
                .alpha(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction(() -> hideBanner(root))
                .start();
    }

    /**
     * Restores translation and alpha so the next show starts from the hidden state and can slide
     * in again.
     */
    private void hideBanner(View bannerView) {
        bannerView.setVisibility(View.GONE);
        bannerView.setTranslationY(0);
        bannerView.setAlpha(1f);
        isAnimating = false;
    }

    /**
     * Snaps a partly dragged banner back to 0, then restarts the 4 s hide timer.
     */
    private void restoreBanner(View root, final int bannerHeight) {
        if (root == null) return;
        isAnimating = false;
        root.animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> onBannerRestored(root, bannerHeight))
                .start();
    }

    private void onBannerRestored(View root, int bannerHeight) {
        scheduleHide(root, bannerHeight);
    }

    /**
     * Returns the insets unchanged, so other listeners still receive them.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        int statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        v.setPadding(v.getPaddingLeft(), statusBarInset, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    private static void requestApplyInsets(View v) {
        ViewCompat.requestApplyInsets(v);
    }

    private void handleConversation(ConversationUpdate conversationUpdate) {
        showEncounterBanner(conversationUpdate.getMessage(), conversationUpdate.getUser());
    }

    private void openChat(EncounterUserEntity otherUser, View view) {
        getHostActivity().startActivity(ChatActivity.createIntent(getContext(), otherUser));
    }

    protected boolean shouldLockOnPause() {
        return true;
    }

    /**
     * EventBus delivers to this method only between onResume and onPause. A ChatActivity instance
     * ignores the event, and other activities move the work to the UI thread before touching
     * views.
     */
    @Subscribe
    public void onConversationUpdated(final ConversationUpdate conversationUpdate) {
        Logger.log("onConversationUpdated");
        if (!(this instanceof ChatActivity)) {
            runOnUiThread(() -> handleConversation(conversationUpdate));
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new activity starts with the background timestamp at 0, and onStop later sets it to
        // the current time.
        passcodeManager.setBackgroundTimestamp(0L);
        if (!systemUiHidden) {
            // Skipped when hideSystemBars was already called before this point.
            InsetUtils.applyInsetPadding(getBinding().getRoot(), true, applyInsets, false, false, false, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters first so no new banner can arrive while the banner is being torn down.
        EventBus.getDefault().unregister(this);
        hideHandler.removeCallbacksAndMessages(null);
        // The banner is stopped, reset and detached, so a banner from this pause cannot show when
        // the activity returns.
        ViewGroup rootLayout = findViewById(android.R.id.content);

        if (binding != null) {
            View bannerView = binding.getRoot();
            bannerView.animate().cancel();
            bannerView.setVisibility(View.GONE);
            bannerView.setTranslationY(0);
            bannerView.setAlpha(1f);
            if (rootLayout != null) {
                rootLayout.removeView(bannerView);
            }
        }
        isAnimating = false;

        // When the flag is set, this one pause is not recorded as a lock-relevant pause, and the
        // flag is cleared.
        if (skipNextPause) {
            skipNextPause = false;
        } else {
            // The pause time is saved only when a passcode exists and the subclass has not turned
            // off locking on pause.
            if (shouldLockOnPause() && AppContainer.getInstance().getAppLockSettings().isPasscodeSet()) {
                AppContainer.getInstance().getAppLockSettings().setPauseTimestamp(new Date().getTime());
            }
        }
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A lock timestamp of 0 or a DISABLED mode clears the lock. Otherwise the unlock screen
        // opens once more time has passed than the mode's timeout: with a 60000 ms timeout, a
        // timestamp of 1,000,000 and a current time of 1,090,000, the elapsed 90000 ms exceeds the
        // timeout.
        if (passcodeManager.isLockEnabled()) {
            if (passcodeManager.getLockTimestamp().longValue() == 0L || passcodeManager.getLockMode() == AppLockMode.DISABLED) {
                passcodeManager.clearLock();
            } else {
                if (System.currentTimeMillis() - passcodeManager.getLockTimestamp() > passcodeManager.getLockMode().getTimeoutMillis()) {
                    startActivity(UnlockPasscodeActivity.newIntent(this));
                }
            }
        }
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        passcodeManager.setBackgroundTimestamp(System.currentTimeMillis());
    }
}
