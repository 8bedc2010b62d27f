package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.BindingUtils;

public class SpecialDialogViewHolder_ViewBinding implements Unbinder {

    /**
     * Binds the holder's five fields and two click handlers; every id looked up here must exist
     * under source.
     */
    public SpecialDialogViewHolder_ViewBinding(final SpecialDialogViewHolder target, final View source) {
        View view = BindingUtils.findRequiredView(2131362360, source, "field 'imgExit' and method 'btnCancel'");
        target.imgExit = BindingUtils.castView(view, 2131362360, "field 'imgExit'", ImageView.class);
        // The exit image calls btnCancel, which dismisses the dialog, not btnExit.
        this.imgExitView = view;
        view.setOnClickListener(new CancelClickListener(target));
        view = BindingUtils.findRequiredView(2131363071, source, "field 'txtCount'");
        target.txtCount = BindingUtils.castView(view, 2131363071, "field 'txtCount'", TextView.class);
        view = BindingUtils.findRequiredView(2131363078, source, "field 'txtDesc'");
        target.txtDesc = BindingUtils.castView(view, 2131363078, "field 'txtDesc'", TextView.class);
        view = BindingUtils.findRequiredView(2131363115, source, "field 'txtPrice'");
        target.txtPrice = BindingUtils.castView(view, 2131363115, "field 'txtPrice'", TextView.class);
        view = BindingUtils.findRequiredView(2131363110, source, "field 'txtOldPrice'");
        target.txtOldPrice = BindingUtils.castView(view, 2131363110, "field 'txtOldPrice'", TextView.class);
        // This id has no field; it only routes taps to btnExit, which forwards them to
        // exitListener.
        view = BindingUtils.findRequiredView(2131361990, source, "method 'btnExit'");
        this.btnExitView = view;
        view.setOnClickListener(new ExitClickListener(target));
    }

    public final View btnExitView;
    public final View imgExitView;

}
