/*
 * Looks up the text, icon, card and install-button views of an app row by id and stores each in
 * the holder, cast to its type. The holder's constructor calls ButterKnife.bind, which finds this
 * class by the holder's binary name plus _ViewBinding. The install button also receives a
 * debounced listener that calls the holder's btnInstall(view).
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class OtherMyAppListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Keeps the install button view that carries the click listener.
     */
    public final View btnInstallView;

    public OtherMyAppListAdapter$ViewHolder_ViewBinding(final OtherMyAppListAdapter.ViewHolder holder, View view) {
        holder.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
        holder.txtDesc = Utils.castView(Utils.findRequiredView(view, R.id.txtDesc, "field 'txtDesc'"), R.id.txtDesc, "field 'txtDesc'", TextView.class);
        holder.imgIcon = Utils.castView(Utils.findRequiredView(view, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        holder.cardView = Utils.castView(Utils.findRequiredView(view, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'", CardView.class);
        View clickView = Utils.findRequiredView(view, R.id.btnInstall, "field 'btnInstall' and method 'btnInstall'");
        holder.btnInstall = Utils.castView(clickView, R.id.btnInstall, "field 'btnInstall'", Button.class);
        this.btnInstallView = clickView;
        // A tap on the install button reaches btnInstall(view), which opens a page only while the
        // adapter holds an activity reference.
        clickView.setOnClickListener(new OtherMyAppViewHolderClickListener(holder));
    }

    @Override
    public void unbind() {
    }
}
