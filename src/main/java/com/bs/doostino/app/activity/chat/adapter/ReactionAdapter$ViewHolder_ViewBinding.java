/*
 * Wires the reaction row's view to its holder. It finds txtAction, stores it in
 * ReactionAdapter.ViewHolder and sends its clicks through TxtActionClickListener to the holder's
 * txtAction method. unbind releases nothing.
 */
package com.bs.doostino.app.activity.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class ReactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public final View txtActionView;

  public ReactionAdapter$ViewHolder_ViewBinding(final ReactionAdapter.ViewHolder target, View source) {
    View view;
    // findRequiredView throws if the inflated reaction_view_holder layout has no R.id.txtAction,
    // so the layout must contain that id.
    view = Utils.findRequiredView(source, R.id.txtAction, "field 'txtAction' and method 'txtAction'");
    target.txtAction = Utils.castView(view, R.id.txtAction, "field 'txtAction'", TextView.class);
    txtActionView = view;
    view.setOnClickListener(new TxtActionClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
