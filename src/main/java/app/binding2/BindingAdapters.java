/*
 * Binding adapters that copy model values into Android views. They load remote images through
 * Glide with crop, round, circle or blur transforms, size views from an image's width and height,
 * set visibility, drawables and badges, lay tags out in wrapping rows, and attach listeners that
 * forward events to the caller's callbacks. Every method is static and keeps no state of its own;
 * anything that lasts lives on the views, as listeners, animations or inflated children. Several
 * methods replace what an earlier call installed: the scroll methods clear all scroll listeners
 * before adding one, the editor-action methods overwrite the view's single editor-action listener,
 * and the tag methods remove existing children when given a non-null list. Values a listener
 * captures are fixed at bind time, so a new value such as loadingMore takes effect only when the
 * method runs again.
 */
package app.binding2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.binding.ChipItemBinding;
import app.binding.ChipRowBinding;
import app.binding.TagItemBinding;
import app.binding.TagRowBinding;

import com.bumptech.glide.request.RequestOptions;

import callbacks.ActionCallback;
import callbacks.EditorDoneCallback;
import callbacks.EditorNextCallback;
import callbacks.LongClickCallback;
import callbacks.RetryCallback;
import callbacks.TagClickCallback;
import callbacks.TextChangeCallback;
import listener.RequestListener;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jsibbold.zoomage.ZoomageView;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.ProfileAttributeEnum;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.UserVerificationStatusType;
import com.selvevan.grizzly.spanned_grid.SpannedGridLayoutManager;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.badge.BadgeDrawable;

import dates.DateFormats;

import java.util.Date;
import java.util.List;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import dimens.DimenUtils;

import realtime.ConnectionState;

import com.bumptech.glide.load.MultiTransformation;

/**
 * Has no fields. Each method works only on the views and values passed in, plus resources reached
 * either through the view's context or through GrizzlyApplication.getContext().
 */
public class BindingAdapters {
    /**
     * The blurred path applies BlurTransformation instead of a center crop, so this request does
     * not crop the blurred image and the ImageView's own scaleType decides how it fits. into(view)
     * replaces any earlier Glide request on the same view.
     */
    public static void setProfileImage(ImageView view, String imageUrl, boolean blur) {
        // Both paths share a 200 ms cross-fade, full disk caching and placeholder and error 0.
        // They differ only in centerCrop versus BlurTransformation with 5 and 5.
        if (!blur) {
            Glide.with(view.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(200)).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(0).error(0)).into(view);
        } else {
            Glide.with(view.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(200)).apply(new RequestOptions().transform(new BlurTransformation(5, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(0).error(0)).into(view);
        }
    }

    public static void setEnabled(MaterialButton button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /**
     * Fixes the height to dimension resource 2131165385 in pixels and scales the width by the
     * image's aspect ratio. For example, width 1600, height 900 and a 300 px dimension give
     * (int)(1.777… × 300) = 533 px by 300 px. The float cast on width makes the division
     * fractional; integer division would give 1 here.
     */
    public static void setRatioWidth(View view, long width, long height) {
        float dimension = view.getResources().getDimension(2131165385);
        // The margin from dimension resource 2131165392 goes on the left and right only; top and
        // bottom stay 0.
        int margin = (int) view.getResources().getDimension(2131165392);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ((float) width / height * dimension), (int) dimension);
        params.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(params);
    }

    /**
     * Keeps the full parent width and sets the height to dimension 2131165394 divided by the
     * aspect ratio, which equals dimension × height ÷ width. A 360 px dimension with width 1200
     * and height 800 gives 360 ÷ 1.5 = 240 px.
     */
    public static void setHeight(View view, long width, long height) {
        float newHeight = view.getResources().getDimension(2131165394) / ((float) width / height);
        // The new FrameLayout params replace any margins or gravity the view had before.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) newHeight));
    }

    public static void setCustomTextAppearance(TextView view, Boolean bold) {
        if (bold) {
            // Passing a style asks the TextView for the bold variant of the current face, and
            // TextView fakes bold when the family has none.
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        } else {
            // Typeface.create derives a non-bold face from the current family. Passing NORMAL as
            // the style to setTypeface would keep an already bold typeface bold.
            view.setTypeface(Typeface.create(view.getTypeface(), Typeface.NORMAL));
        }
    }

    /**
     * The checked state shows drawable 2131231489 as the background. The unchecked state replaces
     * that drawable with a flat color 2131101228.
     */
    public static void setTagChecked(TextView view, boolean checked) {
        if (checked) {
            view.setBackgroundResource(2131231489);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(GrizzlyApplication.getContext(), 2131101228));

        }
    }

    public static void setSnapHelper(RecyclerView recyclerView, SnapHelper snapHelper) {
        // SnapHelper returns early when it is already attached to this same RecyclerView. It
        // throws IllegalStateException when the RecyclerView already has a different
        // OnFlingListener, such as another SnapHelper.
        snapHelper.attachToRecyclerView(recyclerView);

    }

    /**
     * Pages a list on scroll. After each scroll event the listener counts how many items remain
     * below the visible window. For example, 50 items, first visible position 40 and 6 attached
     * children leave 50 − 46 = 4. With threshold 5 the callback runs, provided firstPageTotal ≥
     * minimumFirstPage and loadingMore was false at bind time. The check repeats on every
     * onScrolled call, so the callback can run many times until a later bind passes loadingMore as
     * true.
     */
    public static void setScrollListener(RecyclerView recyclerView, ActionCallback callback, int threshold, int minimumFirstPage, int firstPageTotal, boolean loadingMore, boolean firstPageTollItem) {
        // When firstPageTollItem is false, nothing else happens after clearOnScrollListeners().
        recyclerView.clearOnScrollListeners();
        if (firstPageTollItem) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The cast requires a LinearLayoutManager or a subclass; a GridLayoutManager
                    // passes because it extends LinearLayoutManager. Any other layout manager
                    // throws ClassCastException on the first scroll.
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    final int scrollOffset = layoutManager.findFirstVisibleItemPosition();
                    // getChildCount counts the views laid out right now, partly visible ones
                    // included. scrollOffset + currentTotalCount therefore approximates the
                    // position just past the last visible item.
                    final int currentTotalCount = layoutManager.getChildCount();
                    final int itemTotalCount = layoutManager.getItemCount();

                    // ask for more once the items left below the visible ones fall within the threshold
                    if (itemTotalCount - (scrollOffset + currentTotalCount) <= threshold
                            && firstPageTotal >= minimumFirstPage && !loadingMore) {
                        callback.invoke();
                    }
                }
            });
        }
    }

    /**
     * Uses the same paging test as the overload without retryCallback. In addition, retryCallback
     * runs when the list is already at its bottom edge and the scroll moved downward.
     */
    public static void setScrollListener(RecyclerView recyclerView, ActionCallback callback, int threshold, int minimumFirstPage, int firstPageTotal, boolean loadingMore, boolean firstPageTollItem, RetryCallback retryCallback) {
        recyclerView.clearOnScrollListeners();
        if (firstPageTollItem) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    final int scrollOffset = layoutManager.findFirstVisibleItemPosition();
                    final int currentTotalCount = layoutManager.getChildCount();
                    final int itemTotalCount = layoutManager.getItemCount();
                    if (itemTotalCount - (scrollOffset + currentTotalCount) <= threshold
                            && firstPageTotal >= minimumFirstPage && !loadingMore) {
                        callback.invoke();
                    }
                    if (retryCallback != null) {
                        // canScrollVertically(1) asks whether content remains below. The dy > 0
                        // test restricts this to downward scrolls, so scrolling up never triggers
                        // a retry. Both callbacks can fire on the same event.
                        if (!recyclerView.canScrollVertically(1) && dy > 0)
                            retryCallback.invoke();
                    }
                }
            });
        }
    }

    /**
     * Grid counterpart of setScrollListener, with the same remaining-items test. It casts to
     * SpannedGridLayoutManager, so a list using any other layout manager throws ClassCastException
     * on its first scroll.
     */
    public static void setGridScrollListener(RecyclerView recyclerView, ActionCallback callback, int threshold, int minimumFirstPage, int firstPageTotal, boolean loadingMore, boolean firstPageTollItem) {
        recyclerView.clearOnScrollListeners();

        if (firstPageTollItem) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    final SpannedGridLayoutManager layoutManager = (SpannedGridLayoutManager) recyclerView.getLayoutManager();
                    final int scrollOffset = layoutManager.findFirstVisibleItemPosition();
                    final int currentTotalCount = layoutManager.getChildCount();
                    final int itemTotalCount = layoutManager.getItemCount();

                    if (itemTotalCount - (scrollOffset + currentTotalCount) <= threshold
                            && firstPageTotal >= minimumFirstPage && !loadingMore) {
                        callback.invoke();
                    }
                }
            });
        }
    }

    /**
     * Grid counterpart of the retrying setScrollListener: the same paging test plus a retry when
     * the grid cannot scroll further down during a downward scroll.
     */
    public static void setGridScrollListener(RecyclerView recyclerView, ActionCallback callback, int threshold, int minimumFirstPage, int firstPageTotal, boolean loadingMore, boolean firstPageTollItem, RetryCallback retryCallback) {
        recyclerView.clearOnScrollListeners();
        if (firstPageTollItem) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    final SpannedGridLayoutManager layoutManager = (SpannedGridLayoutManager) recyclerView.getLayoutManager();
                    final int scrollOffset = layoutManager.findFirstVisibleItemPosition();
                    final int currentTotalCount = layoutManager.getChildCount();
                    final int itemTotalCount = layoutManager.getItemCount();

                    if (itemTotalCount - (scrollOffset + currentTotalCount) <= threshold
                            && firstPageTotal >= minimumFirstPage && !loadingMore) {
                        callback.invoke();
                    }

                    // A null retryCallback leaves only the paging check, which then behaves like
                    // the overload without it.
                    if (retryCallback != null) {
                        if (!recyclerView.canScrollVertically(1) && dy > 0)
                            retryCallback.invoke();
                    }
                }
            });
        }
    }

    /**
     * Sizes the view to the image's raw pixel size, then scales it uniformly so the drawn height
     * becomes dimension 2131165385 plus a tenth of the raw height. The scale changes only how the
     * view is drawn: layout still reserves the full width × height.
     */
    public static void setWideImageAdjust(ImageView imageView, String imageUrl, long width, long height) {
            float dimension = imageView.getResources().getDimension(2131165385);
            imageView.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER));
            // With a 300 px dimension and height 1000 the scale is 0.3 + 0.1 = 0.4, so a 1500 ×
            // 1000 view draws at 600 × 400.
            final float ratio = dimension / height + 0.1f;
            imageView.setScaleX(ratio);
            imageView.setScaleY(ratio);

            // A transparent color placeholder keeps the view blank while the image loads, and the
            // 500 ms cross-fade brings the image in.
            Glide.with(imageView.getContext())
                    .asDrawable()
                    .load(imageUrl)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(android.R.color.transparent).error(0))
                    .into(imageView);
    }

    /**
     * Mirrors setWideImageAdjust but keys the scale on width, using dimension 2131165394. Width
     * 1200 with a 360 px dimension gives 0.3 + 0.1 = 0.4, which draws 480 px wide.
     */
    public static void setWideImageAdjustByWidth(ImageView imageView, String imageUrl, long width, long height) {
        float dimension = imageView.getResources().getDimension(2131165394);
        imageView.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER));
        final float ratio = dimension / width + 0.1f;
        imageView.setScaleX(ratio);
        imageView.setScaleY(ratio);

        Glide.with(imageView.getContext())
                .asDrawable()
                .load(imageUrl)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(android.R.color.transparent).error(0))
                .into(imageView);
    }

    /**
     * No animator starts here. true tints the image with color 2131099837, and false removes the
     * color filter.
     */
    public static void setPulseAnimation(ImageView view, boolean run) {
        if (run) {
            view.setColorFilter(ContextCompat.getColor(view.getContext(), 2131099837));
        } else {
            view.clearColorFilter();
        }
    }

    public static void invisibleUnless(View view, boolean visible){
        // false gives GONE, not INVISIBLE, so the view also stops taking layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite the name, true gives GONE rather than INVISIBLE and releases the view's space;
     * setInvisible keeps the space instead.
     */
    public static void invisible(View view, boolean invisible){
        view.setVisibility(invisible ? View.GONE : View.VISIBLE);
    }

    public static void setDateJoind(TextView textView, Date date) {
        if (date != null) {
            // The month text comes from DateFormats.format with the application context and is
            // appended after string 2132017837 and a single space.
            String month = DateFormats.format(GrizzlyApplication.getContext(), date);
            textView.setText(GrizzlyApplication.getContext().getString(2132017837) + " " + month);
        } else {
            // A null date clears the text, so text from an earlier binding does not remain.
            textView.setText("");
        }
    }

    public static void setRoundedImageUrl(ImageView imageView, String imageUrl) {
        // MultiTransformation applies its transforms in order, so the center crop runs first and
        // the corners, with a radius in pixels from dimension 2131165411 and a margin of 0, are
        // rounded on the cropped bitmap.
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(imageView.getContext().getResources().getDimensionPixelSize(2131165411), 0))).placeholder(0).error(0)).into(imageView);
    }

    /**
     * Uses the same crop-and-round chain as setRoundedImageUrl, with disk caching of the fetched
     * and transformed image.
     */
    public static void setRoundedImageUrlCached(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(imageView.getContext().getResources().getDimensionPixelSize(2131165411), 0))).placeholder(0).error(0)).into(imageView);
    }

    /**
     * Drawable 2131231540 serves as both placeholder and error image, so the view shows something
     * while loading and after a failed load.
     */
    public static void setRoundedImageUrlWithPlaceholder(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(imageView.getContext().getResources().getDimensionPixelSize(2131165411), 0))).placeholder(2131231540).error(2131231540)).into(imageView);
    }

    public static void setCircleImageUrl(ImageView imageView, String imageUrl) {
        // CropCircleTransformation cuts the image to a circle. Drawable 2131231086 shows while
        // loading and on failure.
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().transform(new CropCircleTransformation()).placeholder(2131231086).error(2131231086)).into(imageView);
    }

    public static void setCircleImageUrlSecondary(ImageView imageView, String imageUrl) {
        // Same as setCircleImageUrl except that placeholder and error use drawable 2131231087.
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().transform(new CropCircleTransformation()).placeholder(2131231087).error(2131231087)).into(imageView);
    }

    public static void setImageUrl(ImageView imageView, String imageUrl) {
        // No transformation or cache strategy is set, so the ImageView's scaleType and Glide's
        // default disk caching apply.
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().placeholder(0).error(0)).into(imageView);
    }

    public static void setImageUrlCached(ImageView imageView, String imageUrl) {
        // The only difference from setImageUrl is DiskCacheStrategy.ALL, which stores both the
        // fetched data and the decoded result.
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(0).error(0)).into(imageView);
    }

    public static void setImageUri(ImageView imageView, Uri imageUri) {
        Glide.with(imageView.getContext()).load(imageUri).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().placeholder(0).error(0)).into(imageView);
    }

    public static void setImageResource(ImageView imageView, int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    /**
     * Java overload resolution picks this version for a Bitmap argument and the int version for a
     * resource id. A null bitmap clears the image.
     */
    public static void setImageResource(ImageView imageView, Bitmap imageBitmap) {
        imageView.setImageBitmap(imageBitmap);
    }

    public static void populatePopularTagList(ChipGroup chipGroup, List<String> tagSet) {
        // A null list returns before removeAllViews, so the chips already shown stay. An empty
        // list clears them.
        if (tagSet == null) return;
        chipGroup.removeAllViews();
        for (String data : tagSet) {
            final Chip _tagItemView =
                    new Chip(chipGroup.getContext());
            // Each chip gets background color 2131099686, no stroke and ripple color 2131101238.
            // setClickable(false) keeps taps from acting on it.
            _tagItemView.setChipBackgroundColorResource(2131099686);

            _tagItemView.setChipStrokeWidth(0f);

            _tagItemView.setRippleColorResource(2131101238);
            _tagItemView.setText(data);

            _tagItemView.setClickable(false);
            chipGroup.addView(_tagItemView);
        }
    }

    public static void setDrawableIcon(ImageView imageView, Integer drawableRes) {
        // The null test must come first, because drawableRes == 0 unboxes the Integer and would
        // throw on null. AppCompatResources also inflates vector drawables on older API levels.
        if (drawableRes == null || drawableRes == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), drawableRes));
        }
    }

    public static void setDrawableIcon(Chip chip, Integer drawableRes) {
        if (drawableRes == null || drawableRes == 0) {
            // Hiding leaves any earlier icon resource set on the chip; it only stops drawing it.
            chip.setChipIconVisible(false);
        } else {
            chip.setChipIconResource(drawableRes);
            chip.setChipIconVisible(true);
        }
    }

    public static void setStartDrawable(ImageView imageView, ObservableInt drawableRes) {
        // The ObservableInt is read once here, so later changes to it do not reach the view unless
        // this method runs again. Note that it sets the background, not the image.
        if (drawableRes == null) return;
        imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), drawableRes.get()));
    }

    public static void setDrawableCheck(ImageView imageView, boolean isChecked) {
        if (isChecked) {
            // Checked shows vector 2131231272, built through VectorDrawableCompat. Unchecked shows
            // drawable 2131230922 by resource id.
            imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), 2131231272, null));
        } else {
            imageView.setImageResource(2131230922);
        }
    }

    public static void setVectorCheck(ImageView imageView, boolean isChecked) {
        if (isChecked) {
            imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), 2131231231, null));
        } else {
            imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), 2131231228, null));
        }
    }

    /**
     * One flag drives both the background and the text color: true uses drawable 2131231490 with
     * text color 2131099863, and false uses flat color 2131101238 with text color 2131099849.
     */
    public static void drawableTextCheckboxLogin(TextView textView, boolean v) {
        if (v) {
            textView.setBackgroundResource(2131231490);
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(GrizzlyApplication.getContext(), 2131101238));
        }
        textView.setTextColor(ContextCompat.getColor(GrizzlyApplication.getContext(), v ? 2131099863 : 2131099849));
    }

    public static void adjustViewNumbers(TextView textView, ProfileFeaturingEnum clientProfileFeaturing) {
        // A null value leaves text, color and visibility as they were. Nothing in this method ever
        // hides the view; it only forces it VISIBLE.
        if (clientProfileFeaturing == null) return;

        textView.setVisibility(View.VISIBLE);
        textView.setText(GrizzlyApplication.getContext().getString(clientProfileFeaturing.getStringRes()));
        textView.setTextColor(ContextCompat.getColor(GrizzlyApplication.getContext(), clientProfileFeaturing.getColorRes()));

    }

    public static void profileVerified(TextView textView, MyProfileVerificationStatusType profileVerification) {
        // The text changes only when the status also has a non-zero icon id; otherwise the
        // previous text stays.
        if (profileVerification != null && profileVerification.getIconResId() != 0) {
            textView.setText(profileVerification.getTitleResId());
        }
    }

    public static void profileVerification(ImageView imageView, MyProfileVerificationStatusType profileVerification) {
        // Uses the same gate as profileVerified, so text and icon update together or not at all.
        if (profileVerification != null && profileVerification.getIconResId() != 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), profileVerification.getIconResId()));
        }
    }

    /**
     * Flows tags into stacked rows, each inflated from layout 2131624424. Each row gets a pixel
     * budget, and a tag that does not fit the space left starts a new row. On a 1080 px wide
     * screen the budget is 810; tags of 300 px each fill the first row to 600 (810 → 510 → 210),
     * and the third goes to a new row, leaving 510 there.
     */
    public static <T> void addAttributeTags(LinearLayout linearLayout, List<T> tags) {
        try {
            // remove existing rows so that binding again does not duplicate them
            linearLayout.removeAllViews();

            if(tags == null || tags.isEmpty()) {
                return;
            }

            // The budget is three quarters of the display width, not the container's width.
            final Display display = ((WindowManager) linearLayout.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            final int maxWidth = (int) (size.x * 0.75);

            int widthCount = maxWidth;

            final LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
            // One row exists before the loop, so the first tag always has a row to join.
            TagRowBinding itemRowBinding = DataBindingUtil.inflate(inflater, 2131624424, linearLayout, false);
            linearLayout.addView(itemRowBinding.getRoot());

            for (int i = 0; i < tags.size(); i++) {
                // Null entries are skipped without using any width.
                if (tags.get(i) == null) continue;

                String titleString;
                try {
                    // Each tag is first wrapped in ProfileAttributeEnum and looked up as a string
                    // resource. If that throws, the tag is cast to String. If that cast also
                    // fails, the ClassCastException reaches the outer catch and the remaining tags
                    // are not added.
                    titleString = linearLayout.getResources().getString(new ProfileAttributeEnum(tags.get(i)).getTitleStringResId());
                } catch (Exception e) {
                    titleString = (String) tags.get(i);
                }

                // SexualPositionEnum tags show getDisplayString rather than the resolved title.
                if (tags.get(i) instanceof SexualPositionEnum) {
                    TagItemBinding tagItemBinding = DataBindingUtil.inflate(inflater, 2131624418, linearLayout, false);
                    tagItemBinding.title.setText(((SexualPositionEnum) tags.get(i)).getDisplayString());

                    // measure(0, 0) passes UNSPECIFIED for both axes, which yields the tag's
                    // natural size. Without a measure pass getMeasuredWidth would stay 0 and every
                    // tag would seem to fit.
                    tagItemBinding.getRoot().measure(0, 0);
                    // When the remaining budget is smaller than this tag, a fresh row is added and
                    // the budget resets before this tag's width is subtracted.
                    if (widthCount < tagItemBinding.getRoot().getMeasuredWidth()) {
                        itemRowBinding = DataBindingUtil.inflate(inflater, 2131624424, linearLayout, false);
                        linearLayout.addView(itemRowBinding.getRoot());
                        widthCount = maxWidth;
                    }

                    widthCount -= tagItemBinding.getRoot().getMeasuredWidth();

                    itemRowBinding.tagsContainer.addView(tagItemBinding.getRoot());
                } else {
                    TagItemBinding tagItemBinding = DataBindingUtil.inflate(inflater, 2131624418, linearLayout, false);
                    tagItemBinding.title.setText(titleString);

                    tagItemBinding.getRoot().measure(0, 0);
                    if (widthCount < tagItemBinding.getRoot().getMeasuredWidth()) {
                        itemRowBinding = DataBindingUtil.inflate(inflater, 2131624424, linearLayout, false);
                        linearLayout.addView(itemRowBinding.getRoot());
                        widthCount = maxWidth;
                    }

                    widthCount -= tagItemBinding.getRoot().getMeasuredWidth();

                    itemRowBinding.tagsContainer.addView(tagItemBinding.getRoot());
                }
            }
        } catch (Exception e) {
            // Exceptions from inflation or the casts are printed and swallowed, keeping whatever
            // rows were already added.
            e.printStackTrace();
        }
    }

    /**
     * Uses the same row-wrapping layout as addAttributeTags, with rows from 2131623972 and items
     * from 2131623971. Each item reports its text to itemClickCallback when tapped. There is no
     * try/catch here, so exceptions reach the caller.
     */
    public static void addClickableTags(LinearLayout linearLayout, List<String> tags, TagClickCallback itemClickCallback) {
        // remove existing rows so that binding again does not duplicate them
        linearLayout.removeAllViews();

        // Unlike populatePopularTagList, a null list still clears the container, because
        // removeAllViews runs first.
        if (tags == null || tags.isEmpty()) return;

        final Display display = ((WindowManager) linearLayout.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        final int width = (int) (size.x * 0.75);

        int widthCount = width;

        final LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
        ChipRowBinding itemRowBinding = DataBindingUtil.inflate(inflater, 2131623972, linearLayout, false);
        linearLayout.addView(itemRowBinding.getRoot());

        for (int i = 0; i < tags.size(); i++) {
            final String tag = tags.get(i);
            final ChipItemBinding itemBinding = DataBindingUtil.inflate(inflater, 2131623971, linearLayout, false);
            itemBinding.text.setText(tag);
            // The lambda captures the final local tag, so each item reports its own string and not
            // the last one in the loop.
            itemBinding.getRoot().setOnClickListener(view -> itemClickCallback.invoke(tag));

            // Before any measure pass the measured width is 0, which would put every item on the
            // first row.
            itemBinding.getRoot().measure(0, 0); //must call measure!
            // Budget example: with 810 px left and items of 400 px each, the third item finds only
            // 10 px and opens a new row.
            if (widthCount < itemBinding.getRoot().getMeasuredWidth()) {
                itemRowBinding = DataBindingUtil.inflate(inflater, 2131623972, linearLayout, false);
                linearLayout.addView(itemRowBinding.getRoot());
                widthCount = width;
            }

            widthCount -= itemBinding.getRoot().getMeasuredWidth();

            itemRowBinding.tagsContainer.addView(itemBinding.getRoot());
        }
    }

    public static void setVerifiedText(final TextView textView, final UserVerificationStatusType verificationStatusType) {
        // A null status leaves the view's current text.
        if (verificationStatusType == null) return;

        textView.setText(verificationStatusType.getTitleResId());
    }

    public static void setVerifiedPic(final ImageView imageView, final UserVerificationStatusType verificationStatusType) {
        // A null status leaves the current image.
        if (verificationStatusType == null) return;

        imageView.setImageResource(verificationStatusType.getIconResId());
    }

    public static void setVerifiedDescription(final TextView textView, final UserVerificationStatusType verificationStatusType) {
        // A null status leaves the current description.
        if (verificationStatusType == null) return;

        textView.setText(verificationStatusType.getDescriptionResId());
    }

    public static void setAsGif(final ImageView imageView, final String imagePath) {
        // asBitmap loads one still image, so an animated GIF shows a single frame. For a video
        // path, frame() picks the frame 2,000,000 microseconds, that is 2 seconds, in.
        Glide.with(imageView.getContext()).asBitmap().load(imagePath).apply(new RequestOptions().frame(2000000L)).into(imageView);
    }

    public static void setExomediaSource(VideoView videoview, final String videoPath) {
        // A null path returns before any listener changes, so the view keeps its previous media
        // and listeners.
        if (videoPath == null) return;

        final Uri videoUri = Uri.parse(videoPath);

        // the first prepare starts playback, later ones pause it
        videoview.setOnPreparedListener(new OnPreparedListener() {
            // The flag lives in this listener object, so each call to the method starts again with
            // playback on the first prepare.
            boolean isVideoPlay = false;
            @Override
            public void onPrepared() {
                if (!isVideoPlay) {
                    videoview.start();
                } else {
                    videoview.pause();
                }
                isVideoPlay = true;
            }
        });

        // Restarting on completion makes the video loop.
        videoview.setOnCompletionListener(() -> videoview.restart());

        // The media is set after both listeners, so the first onPrepared reaches the new listener.
        videoview.setMedia(videoUri);
    }

    public static void setBadgeBottomBar(final BottomNavigationView bottomNavigationView, final int count) {
        // Creates the badge for menu item 2131428766 on first use and updates the same badge on
        // later calls.
        final BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(2131428766);
        // Counts above 99 are capped: 150 shows "99+", while 42 shows "42".
        badgeDrawable.setText(count > 99 ? "99+" : Integer.toString(count));
        // Zero or a negative count hides the badge while keeping its text.
        badgeDrawable.setVisible(count > 0);
        badgeDrawable.setBadgeGravity(Gravity.TOP | Gravity.END);
        // Both offsets are half a dp, converted to pixels and negated.
        badgeDrawable.setHorizontalOffset(-DimenUtils.dpToPx(bottomNavigationView.getContext(), 0.5f));
        badgeDrawable.setVerticalOffset(-DimenUtils.dpToPx(bottomNavigationView.getContext(), 0.5f));
        badgeDrawable.setBackgroundColor(ContextCompat.getColor(bottomNavigationView.getContext(), 2131101215));
        badgeDrawable.setBadgeTextColor(ContextCompat.getColor(bottomNavigationView.getContext(), 2131101247));
    }

    public static void setNotificationBadge(final BottomNavigationView bottomNavigationView, final int qty) {
        // Badge for menu item 2131428770. setNumber leaves formatting and capping to
        // BadgeDrawable, unlike the fixed "99+" text in setBadgeBottomBar.
        final BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(2131428770);
        badgeDrawable.setNumber(qty);
        badgeDrawable.setVisible(qty > 0);
        badgeDrawable.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeDrawable.setHorizontalOffset(-DimenUtils.dpToPx(bottomNavigationView.getContext(), 0.5f));
        badgeDrawable.setVerticalOffset(-DimenUtils.dpToPx(bottomNavigationView.getContext(), 0.5f));
        badgeDrawable.setBackgroundColor(ContextCompat.getColor(bottomNavigationView.getContext(), 2131101215));
        badgeDrawable.setBadgeTextColor(ContextCompat.getColor(bottomNavigationView.getContext(), 2131101247));
    }

    public static void setConnectionState(final TextView textView,
                                          final ConnectionState connectionState) {
        // Only CONNECTED and CONNECTING change the view; any other state leaves it as it is.
        switch (connectionState) {
            case CONNECTED:
                textView.setBackgroundColor(textView.getResources().getColor(2131099694));
                textView.setText(2132017744);
                // A visible bar waits 2000 ms, fades to alpha 0 over 300 ms, and is set GONE when
                // the animation ends. If the bar is already hidden, only its color and text
                // change.
                if (textView.getVisibility() == View.VISIBLE) {
                    // animate() returns the view's single ViewPropertyAnimator, and setListener
                    // replaces whatever listener an earlier call left on it.
                    textView.animate()
                        .alpha(0)
                        .setStartDelay(2000)
                        .setDuration(300)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(final Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                textView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                            @Override
                            public void onAnimationStart(final Animator animation) {

                            }
                        });
                }
                break;
            case CONNECTING:
                textView.setBackgroundColor(textView.getResources().getColor(2131099695));
                textView.setText(2132017745);
                // Cancelling first stops a pending or running fade-out from the CONNECTED case.
                textView.animate().cancel();
                if (textView.getVisibility() == View.GONE) {
                    // Alpha drops to 0 before the view becomes VISIBLE, so it fades in instead of
                    // popping in at whatever alpha the fade-out left.
                    textView.setAlpha(0);
                    textView.setVisibility(View.VISIBLE);
                    textView.animate()
                        .alpha(1)
                        .setDuration(300)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(final Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(final Animator animation) {
                                // Alpha and visibility are set again at the end so the bar
                                // finishes fully shown.
                                textView.setAlpha(1);
                                textView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                            @Override
                            public void onAnimationStart(final Animator animation) {

                            }
                        });
                }
                break;
        }
    }

    /**
     * Moves the flipper one child whatever the distance: a higher newPos runs showPrevious with
     * animations 2130772019 in and 2130772023 out, and a lower one runs showNext with 2130772020
     * and 2130772022. Going from 0 to 3 still flips only once.
     */
    public static void viewFlipperAnimationForward(final ViewFlipper viewFlipper, int newPos, int oldPos) {
        if (newPos == oldPos) {
            return;
        }

        if (newPos > oldPos) {
            viewFlipper.setInAnimation(GrizzlyApplication.getContext(), 2130772019);
            viewFlipper.setOutAnimation(GrizzlyApplication.getContext(), 2130772023);
            viewFlipper.showPrevious();
        } else {
            viewFlipper.setInAnimation(GrizzlyApplication.getContext(), 2130772020);
            viewFlipper.setOutAnimation(GrizzlyApplication.getContext(), 2130772022);
            viewFlipper.showNext();
        }
    }

    /**
     * Flips once per position crossed, using the same animation pairs and directions as
     * viewFlipperAnimationForward. Going from 1 to 4 runs showPrevious three times; going from 4
     * to 1 runs showNext three times.
     */
    public static void viewFlipperAnimationScrolledForward(final ViewFlipper viewFlipper, int newPos, int oldPos) {
        if (newPos == oldPos) {
            return;
        }

        if (newPos > oldPos) {
            for (int i = oldPos; i < newPos; i++) {
                viewFlipper.setInAnimation(GrizzlyApplication.getContext(), 2130772019);
                viewFlipper.setOutAnimation(GrizzlyApplication.getContext(), 2130772023);
                viewFlipper.showPrevious();
            }
        } else {
            for (int i = newPos; i < oldPos; i++) {
                viewFlipper.setInAnimation(GrizzlyApplication.getContext(), 2130772020);
                viewFlipper.setOutAnimation(GrizzlyApplication.getContext(), 2130772022);
                viewFlipper.showNext();
            }
        }
    }

    /**
     * Reacts to the keyboard's Done action, not to gestures. A view has one editor-action
     * listener, so setNextListener or setOnEditorAction on the same EditText replaces this one.
     */
    public static void setGestureDetector(EditText editText, EditorDoneCallback callback) {

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                callback.onDone(editText);
                // Returning true skips TextView's own handling of the Done action; any other
                // action returns false and gets the default handling.
                return true;
            }

            return false;
        });
    }

    public static void setNextListener(EditText editText, EditorNextCallback callback) {

        // Same pattern as setGestureDetector for IME_ACTION_NEXT, and it replaces any
        // editor-action listener set before.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                callback.onNext(editText);
                return true;
            }

            return false;
        });
    }

    public static void setTextChangedListener(EditText editText, TextChangeCallback callback) {

        // addTextChangedListener keeps earlier watchers, so each call adds another one and every
        // added watcher runs on each edit. The callback gets the full text after every change,
        // including changes made through setText.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                callback.onChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    public static void setLongClick(View view, LongClickCallback longClickRunnable) {
        // Returning true consumes the long press, so no click or context menu follows it.
        view.setOnLongClickListener(v -> {
            longClickRunnable.invoke();

            return true;
        });
    }

    public static void injectZoomImage(ZoomageView zoomView, ZoomListener listener) {
        // onSingleTapConfirmed fires only after the double-tap timeout passes without a second
        // tap, so double taps do not reach the listener.
        final GestureDetector gestureDetector = new GestureDetector(zoomView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.applyZoom(zoomView);

                return true;
            }
        });

        // feed the detector but leave the touch to the zoom view itself
        zoomView.setOnTouchListener((v, event) -> {
            // Returning false leaves the event unconsumed, so the ZoomageView still handles pinch
            // and pan itself.
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    /** VISIBLE when true, else GONE. */
    public static void setVisible(View view, boolean visible) {
        // Maps the flag the same way as invisibleUnless.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** GONE when true, else VISIBLE. */
    public static void setGone(View view, boolean gone) {
        // Maps the flag the same way as invisible.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** INVISIBLE (keeps its space) when true, else VISIBLE. */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** VISIBLE when true, else INVISIBLE. */
    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setSelected(View view, boolean selected) {
        // On a ViewGroup, setSelected also passes the selected state down to its children.
        view.setSelected(selected);
    }

    /** The activated state, which the view's state-list drawables show. */
    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    /** A button stays disabled while its request runs. */
    public static void setLoading(View view, boolean loading) {
        // A true value disables the view and false enables it, so this and any other enabled
        // binding on the same view overwrite each other.
        view.setEnabled(!loading);
    }

    public static void setImageDescription(View view, String description) {
        // A null description removes the label that accessibility services read.
        view.setContentDescription(description);
    }

    public static void bindIcon(ImageView imageView, ObservableInt icon) {
        // A null or zero value leaves the current image. The value is read once, at bind time.
        if (icon != null && icon.get() != 0) imageView.setImageResource(icon.get());
    }

    public static void setRecyclerAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // A new adapter replaces the old one, and a null adapter detaches the list from any
        // adapter.
        recyclerView.setAdapter(adapter);
    }

    public static void setOnEditorAction(EditText editText, TextView.OnEditorActionListener listener) {
        // Replaces any editor-action listener set by setGestureDetector or setNextListener on the
        // same EditText.
        editText.setOnEditorActionListener(listener);
    }

    /** Asks the listener for the next page near the end of the list, as setScrollListener does. */
    public static void setRequestListener(RecyclerView recyclerView, RequestListener listener, int threshold, int minimumFirstPage, int firstPageTotal, boolean loadingMore, boolean enabled) {
        // The ternary keeps listener::onSendRequested from being evaluated on a null listener,
        // which would throw. With a null listener, enabled becomes false, so setScrollListener
        // only clears the existing scroll listeners.
        setScrollListener(recyclerView, listener == null ? null : listener::onSendRequested, threshold, minimumFirstPage, firstPageTotal, loadingMore, enabled && listener != null);
    }

    /** The video badge of a chat item shows only for an item with a video. */
    public static void bindVideo(View badge, String videoUrl) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the badge.
        badge.setVisibility(TextUtils.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
    }
}
