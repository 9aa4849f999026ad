/*
 * Shows a list of image URLs as zoomable photos, loading each one with Glide into a PhotoView. A
 * request listener switches between the photo and an error layout, and the error layout's refresh
 * button reruns the same load. A tap on the photo calls the OnClickUserPhotos callback given by
 * the owner.
 */
package com.selvevan.grizzly.adapter;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.selvevan.grizzly.R;

import java.util.ArrayList;

import location.InsetUtils;

public class VerticalSliderUserPhotosAdapter extends RecyclerView.Adapter<VerticalSliderUserPhotosAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<String> links;
    private OnClickUserPhotos onClick;

    public VerticalSliderUserPhotosAdapter(Context context, OnClickUserPhotos onClick, ArrayList<String> links) {
        this.context = context;
        this.links = links;
        this.onClick = onClick;
    }

    /**
     * Both listener methods return false, so Glide still delivers the result to the PhotoView
     * target. The listener only toggles visibility around that.
     */
    private void loadImage(@NonNull final ViewHolder holder, int position) {
        Glide
                .with(context)
                .load(links.get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load hides the photo and shows the error layout, which makes
                        // the refresh button reachable.
                        holder.imageView.setVisibility(View.GONE);
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Visibility is reset on success too, because a retried or recycled holder
                        // may still be showing the error layout from an earlier failure.
                        holder.imageView.setVisibility(View.VISIBLE);
                        holder.errorLayout.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The retry captures the position at bind time. Each bind replaces the listener, so a
        // recycled holder retries the link it currently shows.
        holder.refreshButton.setOnClickListener(view -> loadImage(holder, position));

        // Any tap on the photo goes to the callback, and the tap coordinates are ignored.
        holder.imageView.setOnViewTapListener((view, v, v1) -> onClick.action());

        loadImage(holder, position);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(2131624270, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Representation of one photo in a list
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final PhotoView imageView;
        public final LinearLayout errorLayout;
        public final Button refreshButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            errorLayout = itemView.findViewById(R.id.errorLayout);
            refreshButton = itemView.findViewById(R.id.btnRefresh);

            // Inset padding is applied once, when the holder is created, not on each bind.
            InsetUtils.applyInsetPadding(imageView, true, false, false, false, false, false);
        }
    }

    public interface OnClickUserPhotos {
        void action();
    }
}
