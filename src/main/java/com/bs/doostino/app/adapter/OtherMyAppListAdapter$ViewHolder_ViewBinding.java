package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

public class OtherMyAppListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Retains the view the install listener was put on.
     */
    public final View btnInstallView;

    public OtherMyAppListAdapter$ViewHolder_ViewBinding(final OtherMyAppListAdapter.ViewHolder holder, View view) {
        holder.txtName = c_2.c(view, R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtDesc = c_2.a(c_2.b(R.id.txtDesc, view, "field 'txtDesc'"), R.id.txtDesc, "field 'txtDesc'", TextView.class);
        holder.imgIcon = c_2.a(c_2.b(R.id.imgIcon, view, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        holder.cardView = c_2.a(c_2.b(R.id.card_view, view, "field 'cardView'"), R.id.card_view, "field 'cardView'", CardView.class);
        // This one button view is reused for the field, the kept reference and the listener.
        View clickView = c_2.b(R.id.btnInstall, view, "field 'btnInstall' and method 'btnInstall'");
        holder.btnInstall = c_2.a(clickView, R.id.btnInstall, "field 'btnInstall'", Button.class);
        this.btnInstallView = clickView;
        clickView.setOnClickListener(new OtherMyAppViewHolderClickListener(holder));
    }
}
