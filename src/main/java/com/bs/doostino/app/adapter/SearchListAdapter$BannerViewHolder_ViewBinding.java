/*
 * Looks up the banner holder's required adlayout view under the given root and stores it in the
 * holder; unbind is empty, so that reference is never cleared.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

@SuppressWarnings("unchecked")
public class SearchListAdapter$BannerViewHolder_ViewBinding implements Unbinder {

    public SearchListAdapter$BannerViewHolder_ViewBinding(
            SearchListAdapter.BannerViewHolder target, View source) {
        target.adlayout = Utils.findRequiredViewAsType(source, 2131361876, "field 'adlayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
