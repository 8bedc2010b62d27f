/*
 * Backs a RecyclerView list of strings where each row is a plain TextView built in code. Rows are
 * bound to items by position, with an ItemClickListener that reports that position to the
 * adapter's listener. The owner sets items, listener and typeface as public fields, and items must
 * be non-null before the list asks for its count.
 */
package com.bs.doostino.app.widgets;

import app.chat.ui.AdapterItemListener;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemViewHolder> {

    public ArrayList<String> items;
    public AdapterItemListener listener;
    public Typeface typeface;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Gives a 48dp row height in pixels, which is 96 px at density 2.0.
        int height = Math.round(48 * parent.getContext().getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The typeface is read only when a holder is created, so changing it later affects only
        // rows created afterwards.
        tv.setTypeface(typeface);
        tv.setLayoutParams(params);
        tv.setAllCaps(false);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        DisplayMetrics displayMetrics = parent.getContext().getResources().getDisplayMetrics();
        float padding = 16;
        // Adds 16dp of start and end padding, which is 32 px each at density 2.0. There is no
        // vertical padding because the gravity centres the text.
        tv.setPadding(
            Math.round(displayMetrics.density * padding),
            0,
            Math.round(padding * parent.getContext().getResources().getDisplayMetrics().density),
            0
        );
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundColor(Color.TRANSPARENT);
        Log.i("list", "onBindViewHolder(), position " + viewType);
        return new ItemViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
        // A new listener is made on each bind and captures this position, so rebinding a recycled
        // holder replaces the earlier one.
        holder.textView.setOnClickListener(new ItemClickListener(this, position));
        Log.i("list", "onBindViewHolder(), item:" + items.get(position));
        Log.i("list", "onBindViewHolder(), position " + position);
    }

    @Override
    public int getItemCount() {
        Log.i("list", "getItemCount(): " + items.size());
        return items.size();
    }

    public void updateItems(ArrayList<String> newItems) {
        // Appends rather than replaces, so callers clear items first to show only newItems.
        items.addAll(newItems);
        notifyDataSetChanged();
        notifyItemRangeChanged(0, items.size(), null);
        Log.i("list", "updateItems");
    }

    /**
     * The row view is the TextView itself, so the holder keeps it directly without any lookup.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ItemViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
