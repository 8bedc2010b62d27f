package com.bs.doostino.app.activity.spam;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import binding.ItemHolder;

public class SpamActivity_ViewBinding implements Unbinder {
  /**
   * Fills the activity's bound fields from the inflated view. It runs through ButterKnife.bind, so
   * setContentView must come first.
   */
  public SpamActivity_ViewBinding(SpamActivity spamActivity, View view) {
    spamActivity.toolbar = ItemHolder.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    spamActivity.empty = ItemHolder.findView(R.id.empty, view, "field 'empty'");
    spamActivity.recyclerView = ItemHolder.castView(ItemHolder.findView(R.id.recyclerview, view, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    spamActivity.adLayout = ItemHolder.castView(ItemHolder.findView(R.id.adLayout, view, "field 'adLayout'"), R.id.adLayout, "field 'adLayout'", ViewGroup.class);
  }
}
