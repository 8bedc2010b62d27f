package com.bs.doostino.app.activity.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.tabs.TabLayout;

import j2.c_2;

/**
 * Fills every bound field of BlockActivity by view id. empty stays a plain View, so the
 * placeholder can be any view type.
 */
public class BlockActivity_ViewBinding implements Unbinder {

    public BlockActivity_ViewBinding(BlockActivity blockActivity, View view) {
        blockActivity.toolbar = (Toolbar) c_2.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        blockActivity.empty = c_2.b(R.id.empty, view, "field 'empty'");
        blockActivity.tabLayout = (TabLayout) c_2.a(c_2.b(R.id.tabLayout, view, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        blockActivity.progressBar = (DotProgressBar) c_2.a(c_2.b(R.id.progress_bar, view, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", DotProgressBar.class);
        blockActivity.recyclerView = (RecyclerView) c_2.a(c_2.b(R.id.recycler_view, view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        blockActivity.adLayout = (ViewGroup) c_2.a(c_2.b(R.id.adLayout, view, "field 'adLayout'"), R.id.adLayout, "field 'adLayout'", ViewGroup.class);
        blockActivity.txtInfo = (TextView) c_2.a(c_2.b(R.id.txtInfo, view, "field 'txtInfo'"), R.id.txtInfo, "field 'txtInfo'", TextView.class);
    }
}
