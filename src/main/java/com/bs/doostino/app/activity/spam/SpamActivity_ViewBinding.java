/*
 * Fills SpamActivity's annotated view fields from the layout. Each lookup throws if its id is
 * absent, and castView checks the widget type. unbind nulls those fields so the activity no longer
 * holds the views.
 */
package com.bs.doostino.app.activity.spam;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class SpamActivity_ViewBinding implements Unbinder {
  private SpamActivity target;

  public SpamActivity_ViewBinding(SpamActivity spamActivity, View view) {
    this.target = spamActivity;
    spamActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    spamActivity.empty = Utils.findRequiredView(view, R.id.empty, "field 'empty'");
    spamActivity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerview, "field 'recyclerView'"), R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    spamActivity.adLayout = Utils.castView(Utils.findRequiredView(view, R.id.adLayout, "field 'adLayout'"), R.id.adLayout, "field 'adLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SpamActivity spamActivity = this.target;
    // A second unbind throws instead of silently repeating, because the first call cleared target
    // before releasing the fields.
    if (spamActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    spamActivity.toolbar = null;
    spamActivity.empty = null;
    spamActivity.recyclerView = null;
    spamActivity.adLayout = null;
  }
}
