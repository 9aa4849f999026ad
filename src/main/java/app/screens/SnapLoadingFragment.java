/*
 * Shows a snap image and closes itself after a timed progress bar. On start it reads the URL and
 * header text from the activity's intent extras and loads the image with Glide. Once the image is
 * ready, the loading indicator is hidden and a worker thread advances the bar one step every 100
 * ms. Each step is posted to the UI thread, and when the bar reaches 99 the screen finishes its
 * activity.
 */
package app.screens;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import app.binding.SnapLoadingBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import location.Analytics;

public class SnapLoadingFragment extends BaseFragment<SnapLoadingBinding> {

    private final ObservableField<String> snapUrl = new ObservableField<>();
    private String headerText;
    private int progress = 0;
    /**
     * The worker running runProgressLoop; it is kept so that another ready callback does not start
     * a second loop while it is alive.
     */
    private Thread progressThread;

    static void beginProgressAnimation(SnapLoadingFragment fragment) {
        fragment.startProgressThread();
    }

    /**
     * Resumes from the bar's current value instead of zero. Example: starting from 0, the bar
     * needs 99 steps, about 9.9 seconds, to reach 99 and close the screen.
     */
    private void startProgressThread() {
        if (progressThread != null && progressThread.isAlive()) {
            return;
        }
        progress = getBinding().progressBar.getProgress();
        progressThread = new Thread(this::runProgressLoop);
        progressThread.start();
    }

    private void readArguments(Bundle args) {
        if (args.containsKey("snap_url")) {
            snapUrl.set(args.getString("snap_url"));
        }

        if (args.containsKey("header_text")) {
            headerText = args.getString("header_text");
        }
    }

    /**
     * The screen finishes when the value is 99, one step before the loop's limit of 100.
     */
    private void updateProgress(int value) {
        getBinding().progressBar.setProgress(value);

        if (value == 99) {
            finishScreen();
        }
    }

    // Advances the bar by one step every 100 ms; the screen closes once it reaches 99.
    private void runProgressLoop() {
        // The progress field is written on the worker thread; each posted step carries its own
        // copy of the value.
        while (progress < 100 && !Thread.currentThread().isInterrupted()) {
            progress++;

            final int value = progress;
            runOnUi(() -> updateProgress(value));

            try {
                Thread.sleep(100);
            } catch (Exception e) {
                Thread.currentThread().isInterrupted();
                e.printStackTrace();
                break;
            }
        }
    }

    private void loadSnapImage() {
        Glide.with(getActivity())
                .load(getSnapUrl().get())
                .transition(new DrawableTransitionOptions().crossFade(500))
                .apply(new RequestOptions()
                        .placeholder(0)
                        .error(0))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide; the loading bar stays
                        // visible and the progress never starts, so the screen stays open.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false still lets Glide set the drawable on the image view.
                        getBinding().loadingBar.setVisibility(View.GONE);
                        beginProgressAnimation(SnapLoadingFragment.this);
                        return false;
                    }
                })
                .into(getBinding().snapImage);
    }

    public ObservableField<String> getSnapUrl() {
        return snapUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without extras, no image loads and the progress never starts.
        if (getActivity().getIntent().getExtras() != null) {
            readArguments(getActivity().getIntent().getExtras());
            loadSnapImage();
        }

        Analytics.trackSnapMessageViewed();
    }

    @Override
    public void finishScreen() {
        super.finishScreen();
        getActivity().finish();
    }
}
