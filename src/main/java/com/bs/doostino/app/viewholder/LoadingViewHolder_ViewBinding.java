package com.bs.doostino.app.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import j2.c_2;

public final class LoadingViewHolder_ViewBinding implements Unbinder {
      public LoadingViewHolder_ViewBinding(LoadingViewHolder target, View source) {
           // Binds view 2131362518 in source to DotProgressBar, typed as ProgressBar.
           target.DotProgressBar = c_2.c(source, 2131362518, "field 'DotProgressBar'", ProgressBar.class);
      }
}
