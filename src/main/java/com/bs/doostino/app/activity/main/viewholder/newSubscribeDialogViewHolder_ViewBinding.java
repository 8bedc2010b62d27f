package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.BindingUtils;

public class newSubscribeDialogViewHolder_ViewBinding implements Unbinder {

    /**
     * Binds four fields; each id must exist under source and match the stated type. No click
     * handlers are set here.
     */
    public newSubscribeDialogViewHolder_ViewBinding(final newSubscribeDialogViewHolder target, final View source) {
        target.txtDesc = BindingUtils.findRequiredViewAsType(source, 2131363078, "field 'txtDesc'", TextView.class);
        View view = BindingUtils.findRequiredView(2131363138, source, "field 'txtTitle'");
        view = BindingUtils.castView(view, 2131363138, "field 'txtTitle'", TextView.class);
        target.txtTitle = (TextView) view;
        view = BindingUtils.findRequiredView(2131362754, source, "field 'recyclerView'");
        view = BindingUtils.castView(view, 2131362754, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView = (RecyclerView) view;
        // btnBuy uses the same id as the special dialog's btnExit view, so both layouts share it.
        view = BindingUtils.findRequiredView(2131361990, source, "field 'btnBuy'");
        view = BindingUtils.castView(view, 2131361990, "field 'btnBuy'", Button.class);
        target.btnBuy = (Button) view;
    }

}
