/*
 * Shows recent media for another user and reloads it when a RefreshEvent arrives on the default
 * EventBus. The fragment subscribes only between onResume and onPause, so any event posted while
 * it is paused or stopped is missed. Each event received schedules loadRecentMedia on the main
 * thread one second later.
 */
package app.chat.gallery;

import app.binding.EventRefreshBinding;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvevan.grizzly.R;

import app.screens.RecentMediaPickerViewModel;

import org.greenrobot.eventbus.ThreadMode;

import config.FragmentConfig;

import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventRefreshFragment extends BaseBindingFragment<EventRefreshBinding, RecentMediaPickerViewModel> {

    /**
     * A null userId throws NullPointerException when it is unboxed for putLong.
     */
    public static EventRefreshFragment newInstance(Long userId) {
        EventRefreshFragment fragment = new EventRefreshFragment();
        Bundle args = new Bundle();
        args.putLong("other_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<RecentMediaPickerViewModel> getViewConfig() {
        return new FragmentConfig<>(R.layout.recent_photos_fragments, RecentMediaPickerViewModel.class, 34);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Each event posts its own delayed reload, so two events within one second trigger two
        // loads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getViewModel().loadRecentMedia();
            }
        }, 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister call in onPause, so the subscriber is registered at most once
        // at a time; EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        getBinding().list.setNestedScrollingEnabled(true);
    }
}
