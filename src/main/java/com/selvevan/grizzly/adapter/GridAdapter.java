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

/**
 * Binds grid rows as usual, then hands each contact row to its parent view model's popup helper
 * along with a provider that builds a photo-and-title preview. Building a preview records a
 * profile-detail analytics event. Rows from other layouts are bound without changes, and creation
 * and binding are logged at verbose level.
 */
public class GridAdapter<T> extends BindingRecyclerViewAdapter<T> {

	public GridAdapter(@NonNull ItemBinding<T> itemSource) {
		super(itemSource);
	}

	@Override
	public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, T item) {
		// super binds the item into the binding first, so getItem() below returns this row's item.
		super.onBindBinding(binding, variableId, layoutRes, position, item);
		Logger.logVerbose("bound binding: " + binding + " at position: " + position);

		if (binding instanceof ContactItemBinding) {
			ContactItemBinding contactItemBinding = (ContactItemBinding) binding;

			// Without a parent view model or popup helper the row gets no popup. A non-null helper
			// must be a PopupHandler or the cast throws.
			if (contactItemBinding.getItem().getParentViewModel() != null && contactItemBinding.getItem().getParentViewModel().getPopupHelper() != null) {
				((PopupHandler) contactItemBinding.getItem().getParentViewModel().getPopupHelper()).attachPopup(contactItemBinding.containerView, new PopupHandler.PopupContentProvider() {
					// The provider reads the binding when the popup opens, so a recycled row
					// previews its current item, not the one it held at bind time.
					@Override
					public View getPopupContentView() {
						// The profile-detail event is recorded on each preview build.
						Analytics.trackProfileDetailOpened(true);

						// With no parent view, the root layout params from the XML are dropped.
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

					// Touches on the preview do nothing.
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
