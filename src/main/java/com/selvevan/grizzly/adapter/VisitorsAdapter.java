/*
 * Extends a data-binding RecyclerView adapter so that, after the normal bind, visitor and album
 * rows get a popup attached to their root view. The popup is attached through the PopupHandler
 * held by the row view model's popup target. Each time the handler asks for content, the provider
 * inflates a layout, loads the row's photo with Glide, sets the user's title and records an
 * analytics event. Binding creation and each bind are also written to the log.
 */
package com.selvevan.grizzly.adapter;

import app.binding.ItemAlbumBinding;
import app.binding.ItemVisitorBinding;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import location.Analytics;
import location.Logger;

import popup.PopupHandler;

public class VisitorsAdapter<T> extends BindingRecyclerViewAdapter<T> {
    public VisitorsAdapter(@NonNull ItemBinding<T> callback) {
        super(callback);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, T item) {
        // The base bind runs first so the binding already holds this item's view model before the
        // code below reads it.
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);

        // This runs for every bind, including each row rebound while scrolling.
        Logger.log("bound binding: " + binding + " at position: " + position);

        if (binding instanceof ItemVisitorBinding) {
            ItemVisitorBinding b = (ItemVisitorBinding) binding;
            // Visitor rows need a popup target, a handler on it, and popups enabled on the view
            // model. Otherwise nothing is attached on this bind.
            if (b.getViewModel().getPopupTarget() != null && b.getViewModel().getPopupTarget().getPopupHandler() != null
            && b.getViewModel().isPopupEnabled()) {
                ((PopupHandler) b.getViewModel().getPopupTarget().getPopupHandler()).attachPopup(b.rootView, new PopupHandler.PopupContentProvider() {
                    @Override
                    public View getPopupContentView() {
                        // The event is recorded every time content is built, not once per bind.
                        Analytics.trackVisitorsProfileOpened(true);
                        // With a null parent, the inflated view is returned unattached for the
                        // popup handler to place.
                        View v = LayoutInflater.from(GrizzlyApplication.m()).inflate(2131624258, null);

                        ImageView popupImage = v.findViewById(R.id.popup_image);
                        Glide.with(popupImage.getContext())
                                .load(b.getViewModel().getPhotoUrl())
                                .transition(new DrawableTransitionOptions().e(500))
                                .apply(new RequestOptions().placeholder(0).error(0))
                                .into(popupImage);

                        TextView popupTextView = v.findViewById(R.id.popup_text);
                        // The title comes from the view model's user, so that user must be set
                        // when the popup opens.
                        popupTextView.setText(b.getViewModel().getUser().getTitle());

                        return v;
                    }

                    @Override
                    public void onPopupContentTouch(MotionEvent ev) {
                    }
                });
            }
        }

        if (binding instanceof ItemAlbumBinding) {
            ItemAlbumBinding b = (ItemAlbumBinding) binding;
            // Album rows check only for a popup target and handler; unlike visitor rows, there is
            // no enabled flag.
            if (b.getViewModel().getPopupTarget() != null && b.getViewModel().getPopupTarget().getPopupHandler() != null) {
                ((PopupHandler) b.getViewModel().getPopupTarget().getPopupHandler()).attachPopup(b.rootView, new PopupHandler.PopupContentProvider() {
                    @Override
                    public View getPopupContentView() {
                        // Album popups record the same visitors event as visitor rows.
                        Analytics.trackVisitorsProfileOpened(true);
                        View v = LayoutInflater.from(GrizzlyApplication.m()).inflate(2131624258, null);

                        ImageView popupImage = v.findViewById(R.id.popup_image);
                        Glide.with(popupImage.getContext())
                                .load(b.getViewModel().getPhotoUrl())
                                .transition(new DrawableTransitionOptions().e(500))
                                .apply(new RequestOptions().placeholder(0).error(0))
                                .into(popupImage);

                        TextView popupTextView = v.findViewById(R.id.popup_text);
                        popupTextView.setText(b.getViewModel().getUser().getTitle());

                        return v;
                    }

                    @Override
                    public void onPopupContentTouch(MotionEvent ev) {
                    }
                });
            }
        }
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
        // The base class creates the binding, and this override only adds a log line.
        ViewDataBinding binding = super.onCreateBinding(inflater, layoutRes, parent);

        Logger.log("created binding: " + binding);

        return binding;
    }
}
