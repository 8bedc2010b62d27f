/*
 * Assigns the seven bound fields of BlockActivity from the given root view. These are the toolbar,
 * tabs, progress bar, list, empty placeholder, ad container and info text, which onCreate and the
 * tab handlers use. It uses ButterKnife's required lookups, which throw when an id is missing or
 * the view cannot be cast to the field's type.
 */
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

import butterknife.internal.Utils;

public class BlockActivity_ViewBinding implements Unbinder {

    public BlockActivity_ViewBinding(BlockActivity blockActivity, View view) {
        blockActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The empty placeholder is stored as a plain View, so only its presence is checked and no
        // cast is made.
        blockActivity.empty = Utils.findRequiredView(view, R.id.empty, "field 'empty'");
        blockActivity.tabLayout = (TabLayout) Utils.castView(Utils.findRequiredView(view, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        blockActivity.progressBar = (DotProgressBar) Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", DotProgressBar.class);
        blockActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The ad container is bound as any ViewGroup, so the layout may use any group type for
        // that id.
        blockActivity.adLayout = (ViewGroup) Utils.castView(Utils.findRequiredView(view, R.id.adLayout, "field 'adLayout'"), R.id.adLayout, "field 'adLayout'", ViewGroup.class);
        blockActivity.txtInfo = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtInfo, "field 'txtInfo'"), R.id.txtInfo, "field 'txtInfo'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
