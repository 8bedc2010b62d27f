/*
 * Looks up the row's required text view by id and stores it in the holder's field, casting it to
 * TextView in the same call; if the id is absent or the view has another type, construction
 * throws.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class ChangeLogListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChangeLogListAdapter$ViewHolder_ViewBinding(ChangeLogListAdapter$ViewHolder holder, View view) {
        holder.txtText = Utils.findRequiredViewAsType(view, R.id.txtText, "field 'txtText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
