/*
 * Binds favorites rows as usual, then hooks each contact row to its parent view model's popup
 * helper so the row can show a preview with the contact's photo and title. Building a preview
 * records a favorites analytics event. Rows from other layouts are bound without changes, and
 * creation and binding are logged at verbose level.
 */
package com.selvevan.grizzly.adapter;

import app.binding.ContactItemBinding;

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

import popup.PopupHandler;
import location.Analytics;
import location.Logger;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class FavoritesAdapter<T> extends BindingRecyclerViewAdapter<T> {

	public FavoritesAdapter(@NonNull ItemBinding<T> itemSource) {
		super(itemSource);
	}

	@Override
	public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, T item) {
		// super binds the item into the binding first, so contactItemBinding.getItem() below
		// returns this row's item.
		super.onBindBinding(binding, variableId, layoutRes, position, item);
		Logger.logVerbose("bound binding: " + binding + " at position: " + position);

		if (binding instanceof ContactItemBinding) {
			ContactItemBinding contactItemBinding = (ContactItemBinding) binding;

			// Rows get no popup when the parent view model or its popup helper is null. Any
			// non-null helper must be a PopupHandler because of the cast below.
			if (contactItemBinding.getItem().getParentViewModel() != null && contactItemBinding.getItem().getParentViewModel().getPopupHelper() != null) {
				((PopupHandler) contactItemBinding.getItem().getParentViewModel().getPopupHelper()).attachPopup(contactItemBinding.containerView, new PopupHandler.PopupContentProvider() {
					// This runs when the helper asks for content, not at bind time, so it reads
					// whatever item the recycled row holds at that moment.
					@Override
					public View getPopupContentView() {
						// The event is recorded each time preview content is built.
						Analytics.trackFavoriteProfileOpened(true);

						// The view is inflated with no parent, so the root's layout params from
						// the XML are not applied.
						View popupView = LayoutInflater.from(GrizzlyApplication.getContext()).inflate(R.layout.popoverlay, null);
						ImageView imageView = popupView.findViewById(R.id.profileImageView);
						// The photo fades in over 500 ms.
						Glide.with(imageView.getContext()).load(contactItemBinding.getItem().getPhotoUrl())
								.transition(new DrawableTransitionOptions().crossFade(500))
								.apply(new RequestOptions().placeholder(0).error(0))
								.into(imageView);
						TextView textView = popupView.findViewById(R.id.nameTextView);
						textView.setText(contactItemBinding.getItem().getProfile().getTitle());
						return popupView;
					}

					// Touches on the preview are ignored.
					@Override
					public void onPopupContentTouch(MotionEvent event) {

					}
				});
			}
		}
	}

	@Override
	public ViewDataBinding onCreateBinding(LayoutInflater inflater, int layoutRes, ViewGroup parent) {
		ViewDataBinding binding = super.onCreateBinding(inflater, layoutRes, parent);
		Logger.logVerbose("created binding: " + binding);
		return binding;
	}
}
