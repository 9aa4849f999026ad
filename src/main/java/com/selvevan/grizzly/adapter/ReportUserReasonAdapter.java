/*
 * Shows an array of reason strings as a single-choice list of CheckedTextView rows, with at most
 * one row checked. A tap moves the check through setSelectedPosition, which notifies only the old
 * and new rows with a payload. The partial bind then updates just the check mark instead of
 * rebinding the text. After that the tap is forwarded to the registered listener.
 */
package com.selvevan.grizzly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;

import java.util.List;

public class ReportUserReasonAdapter extends RecyclerView.Adapter<ReportUserReasonAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private String[] items;
    private ItemClickListener mClickListener;
    /**
     * Index of the checked row, where -1 means no row is checked.
     */
    private int selectedPosition;

    // data is passed into the constructor
    public ReportUserReasonAdapter(Context context, String[] data, int selectedPosition) {
        this.items = data;
        this.selectedPosition = selectedPosition;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    // receives item click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Both rows are refreshed: moving from 2 to 5 notifies row 2 so it unchecks and row 5 so it
     * checks. A -1 on either side is skipped so no invalid index is notified.
     */
    public void setSelectedPosition(int position) {
        int oldSelectedPosition = selectedPosition;
        this.selectedPosition = position;
        if (oldSelectedPosition != -1) {
            notifyItemChanged(oldSelectedPosition, "SELECTION");
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition, "SELECTION");
        }
    }

    @NonNull
    @Override
    public ReportUserReasonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131624267, parent, false);
        return new ReportUserReasonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportUserReasonAdapter.ViewHolder holder, int position) {
        String text = items[position];
        holder.checkedTextView.setText(text);
        holder.checkedTextView.setChecked(position == selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            holder.checkedTextView.setChecked(position == selectedPosition);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CheckedTextView checkedTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            checkedTextView = itemView.findViewById(R.id.checkedTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener the tap is ignored, and the selection does not move either.
            if (mClickListener != null) {
                int position = getAbsoluteAdapterPosition();
                // -1 means the holder is not bound to a position at the moment, for example while
                // it is being removed, so the selection is left as it was.
                if (position != -1) {
                    setSelectedPosition(position);
                }
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
