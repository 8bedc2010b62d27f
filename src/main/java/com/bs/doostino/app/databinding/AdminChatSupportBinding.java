/*
 * Holds the admin support screen's views, all passed into the constructor. It has no inflate or
 * bind, so whoever builds it must find the views and supply them. emptyState is the very same
 * LottieAnimationView object as emptyView, so changing one changes the other. The loading footer
 * arrives already wrapped as a ListFooterBinding, whose root is its loadingLayout.
 */
package com.bs.doostino.app.databinding;

import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of {@code res/layout/activity_admin_chat_support.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class AdminChatSupportBinding implements ViewBinding {
    /**
     * getRoot returns this view unchanged, so it should be the root that actually holds the other
     * views.
     */
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyView;
    public final ImageView sortButton;
    public final ListFooterBinding loading;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    /** The empty view under the name the list callbacks use. */
    public final LottieAnimationView emptyState;

    public AdminChatSupportBinding(ConstraintLayout rootView, LottieAnimationView emptyView,
                                   ImageView sortButton, ListFooterBinding loading,
                                   RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                   TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.sortButton = sortButton;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        // Assigned from the same parameter as emptyView, so both names refer to one object.
        this.emptyState = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
