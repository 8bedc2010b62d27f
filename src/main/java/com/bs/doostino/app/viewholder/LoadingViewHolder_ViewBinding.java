/*
 * Binds a loading row: the target's DotProgressBar field is set from the required view with the
 * given id, typed as ProgressBar; unbind has nothing to release.
 */
package com.bs.doostino.app.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class LoadingViewHolder_ViewBinding implements Unbinder {
      public LoadingViewHolder_ViewBinding(LoadingViewHolder target, View source) {
           target.DotProgressBar = Utils.findRequiredViewAsType(source, 2131362518, "field 'DotProgressBar'", ProgressBar.class);
      }

      @Override
      public void unbind() {
      }
}
