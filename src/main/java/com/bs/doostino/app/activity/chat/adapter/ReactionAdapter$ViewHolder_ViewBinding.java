package com.bs.doostino.app.activity.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

public class ReactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public final View txtActionView;

  /**
   * Looks up txtAction in the row view, stores it on the holder, and wires its clicks to the
   * holder's txtAction method.
   */
  public ReactionAdapter$ViewHolder_ViewBinding(final ReactionAdapter.ViewHolder target, View source) {
    View view;
    view = c_2.b(R.id.txtAction, source, "field 'txtAction' and method 'txtAction'");
    target.txtAction = c_2.a(view, R.id.txtAction, "field 'txtAction'", TextView.class);
    txtActionView = view;
    view.setOnClickListener(new TxtActionClickListener(target));
  }
}
