/*
 * Binds a subscription row's row, title, icon and radio views to the ViewHolder, throwing on a
 * missing view or a wrong type. Both the row and the radio button get a debounced listener that
 * calls row, so either one selects the package.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

@SuppressWarnings("unchecked")
public class SubscriptionAdapter$ViewHolder_ViewBinding
        implements Unbinder {

    public SubscriptionAdapter$ViewHolder_ViewBinding(
            SubscriptionAdapter.ViewHolder target, View source) {
        // The same view is stored in the holder's row field and in rowView, so the listener set
        // next is on the field's view.
        this.rowView = target.row = Utils.findRequiredView(source, R.id.row,
                "field 'row' and method 'row'");
        this.rowView.setOnClickListener(
                new SubscriptionAdapter$ViewHolder_ViewBinding$a(target));
        target.txtTitle = Utils.castView(
                Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"),
                R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.imgIcon = Utils.castView(
                Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"),
                R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.radioSelected = Utils.castView(
                Utils.findRequiredView(source, R.id.radioSelected,
                        "field 'radioSelected' and method 'row'"), R.id.radioSelected,
                "field 'radioSelected'", RadioButton.class);
        this.radioSelectedView = target.radioSelected;
        this.radioSelectedView.setOnClickListener(
                new SubscriptionAdapter$ViewHolder_ViewBinding$b(target));
    }

    public final View rowView;
    public final View radioSelectedView;

    /**
     * Empty, so the holder's fields and both click listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
