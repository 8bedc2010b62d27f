/*
 * Holds one text view for a list row; the field is filled by the matching binding class, since
 * this holder's own constructor binds nothing.
 */
package com.bs.doostino.app.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class ChangeLogListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131363135)
    TextView txtText;

    protected ChangeLogListAdapter$ViewHolder() {
        super(null);
    }
}
