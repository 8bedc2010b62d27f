/*
 * Wires a SpecialDialogViewHolder to its layout. It looks up each required view by id, casts it
 * into the holder's fields and attaches the two click listeners. It keeps only the clicked views
 * so that unbind can detach their listeners later.
 */
package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SpecialDialogViewHolder_ViewBinding implements Unbinder {

    public SpecialDialogViewHolder_ViewBinding(final SpecialDialogViewHolder target, final View source) {
        // The view stored as imgExit also gets the cancel listener, so tapping that image
        // dismisses the dialog through btnCancel, not btnExit.
        View view = Utils.findRequiredView(source, 2131362360, "field 'imgExit' and method 'btnCancel'");
        target.imgExit = Utils.castView(view, 2131362360, "field 'imgExit'", ImageView.class);
        this.imgExitView = view;
        view.setOnClickListener(new CancelClickListener(target));
        view = Utils.findRequiredView(source, 2131363071, "field 'txtCount'");
        target.txtCount = Utils.castView(view, 2131363071, "field 'txtCount'", TextView.class);
        view = Utils.findRequiredView(source, 2131363078, "field 'txtDesc'");
        target.txtDesc = Utils.castView(view, 2131363078, "field 'txtDesc'", TextView.class);
        view = Utils.findRequiredView(source, 2131363115, "field 'txtPrice'");
        target.txtPrice = Utils.castView(view, 2131363115, "field 'txtPrice'", TextView.class);
        view = Utils.findRequiredView(source, 2131363110, "field 'txtOldPrice'");
        target.txtOldPrice = Utils.castView(view, 2131363110, "field 'txtOldPrice'", TextView.class);
        // This view is found only to receive the exit listener. No holder field is set, so it is
        // kept here just for unbind.
        view = Utils.findRequiredView(source, 2131361990, "method 'btnExit'");
        this.btnExitView = view;
        view.setOnClickListener(new ExitClickListener(target));
    }

    public View btnExitView;
    public View imgExitView;

    /**
     * Only the two click listeners are detached and the local references dropped. The holder's
     * text and image fields keep their views.
     */
    @Override
    public void unbind() {
        this.imgExitView.setOnClickListener(null);
        this.imgExitView = null;
        this.btnExitView.setOnClickListener(null);
        this.btnExitView = null;
    }

}
