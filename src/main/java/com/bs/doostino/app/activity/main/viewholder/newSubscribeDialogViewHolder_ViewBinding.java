/*
 * Binds a newSubscribeDialogViewHolder to its layout by finding and casting four required views
 * into the holder's fields: description, title, list and buy button. It remembers the holder so
 * that a single unbind can null those fields again. A missing view or a view of the wrong type
 * makes the lookup throw during construction.
 */
package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class newSubscribeDialogViewHolder_ViewBinding implements Unbinder {

    /**
     * The holder is kept only for unbind, and it becomes null after the first unbind.
     */
    private newSubscribeDialogViewHolder target;

    public newSubscribeDialogViewHolder_ViewBinding(final newSubscribeDialogViewHolder target, final View source) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the cast in one step. The lines after it do
        // the same thing in two calls.
        target.txtDesc = Utils.findRequiredViewAsType(source, 2131363078, "field 'txtDesc'", TextView.class);
        View view = Utils.findRequiredView(source, 2131363138, "field 'txtTitle'");
        view = Utils.castView(view, 2131363138, "field 'txtTitle'", TextView.class);
        target.txtTitle = (TextView) view;
        view = Utils.findRequiredView(source, 2131362754, "field 'recyclerView'");
        view = Utils.castView(view, 2131362754, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView = (RecyclerView) view;
        view = Utils.findRequiredView(source, 2131361990, "field 'btnBuy'");
        view = Utils.castView(view, 2131361990, "field 'btnBuy'", Button.class);
        target.btnBuy = (Button) view;
    }

    @Override
    public void unbind() {
        newSubscribeDialogViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was cleared the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDesc = null;
        target.txtTitle = null;
        target.recyclerView = null;
        target.btnBuy = null;
    }
}
