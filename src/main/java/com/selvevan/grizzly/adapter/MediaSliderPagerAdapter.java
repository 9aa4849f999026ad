/*
 * Pages through a list of photo messages. Each page is a freshly inflated view, and Glide loads
 * the photo into a zoomable image. For non-premium users, page 0 can show a block layout instead,
 * with buttons that either open the premium screen or back out of the slider. The page view is its
 * own key object: it is matched by identity in isViewFromObject and removed in destroyItem.
 */
package com.selvevan.grizzly.adapter;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import chat.message.SnapMessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.MediaSliderActivity;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.view.ZoomImageView;

import java.util.ArrayList;

import location.AppContainer;

import com.bumptech.glide.load.DataSource;

/**
 * Pager over the chat's photo messages. Only the "image" token builds page content.
 */
public class MediaSliderPagerAdapter extends PagerAdapter {

	/**
	 * Both click handlers cast this to MediaSliderActivity, so it has to be that activity.
	 */
	private final Context context;
	/**
	 * Elements may be null; a null first element is what triggers the block layout for non-premium
	 * users.
	 */
	private final ArrayList<SnapMessage> urlList;

	/**
	 * This is compared case-insensitively against "image".
	 */
	private final String token;

	public MediaSliderPagerAdapter(Context context, ArrayList<SnapMessage> urlList, String token) {
		this.context = context;
		this.urlList = urlList;
		this.token = token;
	}

	@Override
	public int getCount() {
		return urlList.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// instantiateItem returns the page view itself, so an identity check is enough.
		return (view == object);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = null;
		if (token.equalsIgnoreCase("image")) {
			itemView = inflater.inflate(R.layout.pager_item_image, container, false);

			// the first item is blocked for non-premium users when it has no media
			if (!AppContainer.getInstance().getSessionStore().isPremium() && position == 0 && urlList.get(position) == null) {
				itemView.findViewById(R.id.pictureVideoLayout).setVisibility(View.GONE);
				itemView.findViewById(R.id.blockLayout).setVisibility(View.VISIBLE);
			} else {
				// Premium users, positions after 0, and a non-null first element all take this
				// branch.
				itemView.findViewById(R.id.pictureVideoLayout).setVisibility(View.VISIBLE);
				itemView.findViewById(R.id.blockLayout).setVisibility(View.GONE);

				final ZoomImageView imageView = itemView.findViewById(R.id.imageView);
				final View progressBar = itemView.findViewById(R.id.proBar);

				// A null element in this branch gets the picture layout but no load request.
				if (urlList.get(position) != null) {
					Glide.with(context).asBitmap()
							.load(urlList.get(position).getPhotoUrl())
							.apply(new RequestOptions().fitCenter().placeholder(context.getResources().getDrawable((R.drawable.placeholder))))
							.listener(new RequestListener<Bitmap>() {
								@Override
								public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
									// Returning false lets Glide go on to show the error drawable
									// on the view.
									progressBar.setVisibility(View.GONE);
									return false;
								}

								@Override
								public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
									// Returning false lets Glide set the bitmap on the view
									// itself.
									progressBar.setVisibility(View.GONE);
									return false;
								}
							})
							.into(imageView);
				}
			}

			// The slider is finished before premium opens with the GRID source.
			itemView.findViewById(R.id.openPremiumActivity).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (context != null) {
						((MediaSliderActivity) context).finish();
						context.startActivity(PremiumActivity.createIntentWithSource(context, PremiumOpenedEnum.GRID));
					}
				}
			});

			// Cancel acts like the back key on the hosting activity.
			itemView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (context != null) {
						((MediaSliderActivity) context).onBackPressed();
					}
				}
			});
		}
		// adding the view to the container
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// removing the view from the container
		container.removeView((View) object);
	}
}
