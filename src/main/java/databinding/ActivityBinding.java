/*
 * Binds the admin screen that shows one user's messages: a list, a title, a loading panel,
 * pull-to-refresh, tabs and a toolbar under a ConstraintLayout root. inflate builds the
 * activity_admin_user_message layout and passes the root to bind, which finds each view in order
 * and throws on the first missing one. Field names do not match the ids: ChatRoomList is
 * recyclerView, Title is txtTitle and refreshLayoutK is refreshLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;
import com.google.android.material.tabs.TabLayout;
import loading.LoadingBinding;

/**
 * View binding of {@code res/layout/activity_admin_user_message.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The admin's view of one user's messages.
 */
public final class ActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView ChatRoomList;
    public final TextView Title;
    /**
     * A nested binding made from the child whose id is loading.
     */
    public final LoadingBinding loading;
    public final SwipeRefreshLayout refreshLayoutK;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    public ActivityBinding(ConstraintLayout rootView, RecyclerView ChatRoomList, TextView Title,
                           LoadingBinding loading, SwipeRefreshLayout refreshLayoutK,
                           TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.ChatRoomList = ChatRoomList;
        this.Title = Title;
        this.loading = loading;
        this.refreshLayoutK = refreshLayoutK;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_admin_user_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ActivityBinding bind(View rootView) {
        // Holds the id of the current lookup so the throw can report which view was missing.
        int id = 0;
        missing: {
            id = R.id.recyclerView;
            RecyclerView ChatRoomList = ViewBindings.findChildViewById(rootView, id);
            if (ChatRoomList == null) {
                break missing;
            }
            id = R.id.txtTitle;
            TextView Title = ViewBindings.findChildViewById(rootView, id);
            if (Title == null) {
                break missing;
            }
            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missing;
            }
            // Created only after the loading view is found, so LoadingBinding.bind never receives
            // null from here; its own lookups may still throw.
            LoadingBinding loading = LoadingBinding.bind(loadingView);
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayoutK = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutK == null) {
                break missing;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missing;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            return new ActivityBinding((ConstraintLayout) rootView, ChatRoomList, Title, loading,
                                       refreshLayoutK, tabLayout, toolbar);
        }
        // Reached only by a break. For example, a layout without tabLayout reports
        // R.id.tabLayout's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
