package com.bs.doostino.app.widgets;

import app.chat.ui.AdapterItemListener;

import android.view.View;

/**
 * Click listener for a single item inside a {@link SearchAdapter}.
 *
 * <p>Stores the selected text and position in the {@link SearchableSpinnerView}
 * held by the adapter's {@link AdapterItemListener}, shows the text in black,
 * and dismisses the popup if it is showing.</p>
 *
 * @see SearchAdapter
 * @see SearchableSpinnerView
 */
public final class ItemClickListener implements View.OnClickListener {

    public final SearchAdapter adapter;
    public final int position;

    public ItemClickListener(SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdapterItemListener listener = adapter.listener;
        // With no listener attached, the click does nothing.
        if (listener == null) {
            return;
        }

        // Uses the position captured at bind time; items must still hold that index when the click
        // arrives. The spinner's listener stores and shows the selection and dismisses its popup.
        listener.onItemClick(v, position);
    }
}
