/*
 * Shows a swipeable pager of snap media passed as JSON in the hosting activity's intent, and
 * tracks which page is in view. onViewAttached reads the intent extras, builds the adapter and
 * registers a page listener, then calls syncPagerPosition to jump to the requested start page. The
 * listener writes currentPage and canNavigate for bindings to observe. For non-premium sessions,
 * currentPage is offset by the number of snaps that are not in this list.
 */
package app.screens;

import chat.message.SnapMessage;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.ViewPager;

import app.binding.MediaSliderBinding;

import com.selvevan.grizzly.adapter.MediaSliderPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import location.AppContainer;

public class MediaSliderFragment extends BaseFragment<MediaSliderBinding> {

    /**
     * Snap count taken from the intent. For non-premium sessions it is reduced by the list size,
     * so it becomes the offset added to each page index.
     */
    private int totalSnaps;

    public final ObservableBoolean canNavigate = new ObservableBoolean(true);
    private final ObservableInt startPosition = new ObservableInt();
    private final ObservableBoolean sentSnap = new ObservableBoolean();
    private final ObservableInt currentPage = new ObservableInt(0);
    private ArrayList<SnapMessage> mediaItems = new ArrayList<>();

    public ObservableInt getCurrentPage() {
        return currentPage;
    }

    /**
     * Clamps the start position. A value above the list size falls back to the last index, and a
     * negative one selects page 0. With 5 items, startPosition 9 selects page 4.
     */
    private void syncPagerPosition() {

        if (this.startPosition.get() >= 0) {
            if (this.startPosition.get() > mediaItems.size()) {
                getBinding().viewPager.setCurrentItem(mediaItems.size() - 1);
                return;
            }
            getBinding().viewPager.setCurrentItem(this.startPosition.get());
        } else {
            getBinding().viewPager.setCurrentItem(0);
        }

        getBinding().viewPager.setOffscreenPageLimit(0);
    }

    public boolean isSentSnap() {
        return sentSnap.get();
    }

    public int getTotalSnaps() {
        return totalSnaps;
    }

    @Override
    public void onViewAttached(boolean firstCreation) {
        super.onViewAttached(firstCreation);

        // Without this extra, mediaItems stays the empty list from its initializer.
        if (getActivity().getIntent().getStringExtra("mediaUrlListString") != null) {
            mediaItems = new com.google.gson.Gson().fromJson(getActivity().getIntent().getStringExtra("mediaUrlListString"), new com.google.gson.reflect.TypeToken<List<SnapMessage>>() {
            }.getType());
        }
        startPosition.set(getActivity().getIntent().getIntExtra("startPosition", 0));
        // sentSnap defaults to true when the extra is absent.
        sentSnap.set(getActivity().getIntent().getBooleanExtra("sentSnap", true));

        totalSnaps = getActivity().getIntent().getIntExtra("totalSnaps", 0);
        // Example: 10 total snaps and 3 items here leave an offset of 7, so selecting page 1
        // reports currentPage 8.
        if (!AppContainer.getInstance().getSessionStore().isPremium()) {
            totalSnaps -= mediaItems.size();
        }
        currentPage.set(0);
        MediaSliderPagerAdapter mediaSliderPagerAdapter = new MediaSliderPagerAdapter(getContext(), mediaItems, "image");
        // Registered before syncPagerPosition runs, so a page selection made by that call reaches
        // this listener.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage.set(AppContainer.getInstance().getSessionStore().isPremium() ? position : totalSnaps + position);
                // True for premium sessions, for any page after the first, or when the first item
                // is non-null.
                canNavigate.set(AppContainer.getInstance().getSessionStore().isPremium() || (position != 0 || mediaItems.get(position) != null));
            }
        });
        getBinding().viewPager.setAdapter(mediaSliderPagerAdapter);
        syncPagerPosition();
    }


}
