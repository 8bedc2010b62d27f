/*
 * inflate passes the inflated root to bind. bind looks up seven child views by id and calls the
 * constructor only once all seven are found; a caller that already holds the view can call bind
 * directly. Several field names differ from their ids: emptyView comes from R.id.empty, hiddenView
 * from R.id.imgSort, swipeRefresh from R.id.refreshLayout and title from R.id.txtTitle. The
 * loading child is wrapped in its own LoadingBinding instead of being kept as a bare view.
 */
package com.bs.doostino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.R;
import loading.LoadingBinding;

/**
 * View binding of {@code res/layout/activity_admin_user_chat.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The admin's view of one user's chat rooms.
 */
public final class ActivityBinding implements ViewBinding {
    /**
     * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyView;
    public final ImageView hiddenView;
    public final LoadingBinding loading;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView title;
    /**
     * Not passed to the constructor: it is the same RecyclerView object as recyclerView, under a
     * second name.
     */
    public final RecyclerView recycler;

    public ActivityBinding(ConstraintLayout rootView, LottieAnimationView emptyView,
                           ImageView hiddenView, LoadingBinding loading, RecyclerView recyclerView,
                           SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView title) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.hiddenView = hiddenView;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.title = title;
        this.recycler = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a parent, and the
        // caller decides where it goes.
        return inflate(inflater, null, false);
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand makes bind always receive
        // the layout's own root; inflating with attach set to true would return the parent.
        View root = inflater.inflate(R.layout.activity_admin_user_chat, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ActivityBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the missing view. The initial 0
        // is never read, because every path sets id before it can break.
        int id = 0;
        // The labelled block lets each failed lookup jump past the return straight to the throw.
        missing: {
            id = R.id.empty;
            LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missing;
            }
            id = R.id.imgSort;
            ImageView hiddenView = ViewBindings.findChildViewById(rootView, id);
            if (hiddenView == null) {
                break missing;
            }
            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missing;
            }
            // The loading view is wrapped only after it has been found, so LoadingBinding.bind
            // never receives null.
            LoadingBinding loading = LoadingBinding.bind(loadingView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missing;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.txtTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missing;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root fails
            // here with ClassCastException.
            return new ActivityBinding((ConstraintLayout) rootView, emptyView, hiddenView, loading,
                                       recyclerView, swipeRefresh, toolbar, title);
        }
        // The name has the form package:type/entry, so a missing txtTitle gives a message ending
        // in ":id/txtTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
