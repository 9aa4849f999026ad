/*
 * Shows a fixed array of strings as one-line rows and reports taps through an optional listener.
 * Each view holder forwards its click, with the row's adapter position, to whichever listener is
 * set at the moment of the click.
 */
package com.selvevan.grizzly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;

public class ContactSupportAdapter extends RecyclerView.Adapter<ContactSupportAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Must not be null, because getItemCount reads its length directly.
     */
    private String[] items;
    /**
     * This may stay null, in which case taps are ignored.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ContactSupportAdapter(Context context, String[] items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * This can be set or replaced after rows exist, because holders read the field on every click.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactSupportAdapter.ViewHolder holder, int position) {
        String item = items[position];
        holder.titleTextView.setText(item);
    }

    @NonNull
    @Override
    public ContactSupportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.contact_support_dialog_item, parent, false);

        return new ContactSupportAdapter.ViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The holder is an inner, non-static class so that it can read the adapter's mClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }

        @Override
        public void onClick(View v) {
            if (mClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
                // removed or the data has changed before the next layout, so the listener has to
                // handle -1.
                mClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
