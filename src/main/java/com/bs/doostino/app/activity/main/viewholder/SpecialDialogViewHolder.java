/*
 * Holds the views of a dialog layout, which price, description and count text and an exit image.
 * It also has two click handlers: one dismisses the dialog and the other forwards to an optional
 * listener. ButterKnife.bind in the constructor fills the annotated fields. The caller must assign
 * dialog before any cancel click can arrive.
 */
package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import app.main.listeners.OpenShopOnClick;

public class SpecialDialogViewHolder {

    @BindView(2131362360) public ImageView imgExit;
    @BindView(2131363071) public TextView txtCount;
    @BindView(2131363078) public TextView txtDesc;
    @BindView(2131363110) public TextView txtOldPrice;
    @BindView(2131363115) public TextView txtPrice;

    public SpecialDialogViewHolder(final View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick public void btnCancel() {
        this.dialog.dismiss();
    }

    /**
     * exitListener may stay null, and then a click on the exit target does nothing.
     */
    @OnClick public void btnExit(final View v) {
        if (this.exitListener != null) {this.exitListener.onClick(v);}
    }

    public MaterialDialog dialog;
    public OpenShopOnClick exitListener;

}
