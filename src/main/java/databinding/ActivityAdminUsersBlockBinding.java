/*
 * Binds the admin user-block screen: an empty-state animation, a list footer, a search field with
 * a clear button, a list, pull-to-refresh and a toolbar, all under a ConstraintLayout root.
 * inflate builds the activity_admin_users_block layout and passes its root to bind. bind looks up
 * the views in a fixed order and throws on the first missing id. The footer is a nested binding
 * built from a sub-view, and the search field is exposed under two field names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.R;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding of {@code res/layout/activity_admin_users_block.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivityAdminUsersBlockBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyView;
    /**
     * A nested binding built from the child whose id is loading, not from a view of its own type.
     */
    public final ListFooterBinding footer;
    public final ImageView imgClear;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    /** The search field again, under the name the clear button's handler uses. */
    public final EditText textInput;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    public ActivityAdminUsersBlockBinding(ConstraintLayout rootView, LottieAnimationView emptyView,
                                          ListFooterBinding footer, ImageView imgClear,
                                          RecyclerView recyclerView, EditText searchInput,
                                          SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.footer = footer;
        this.imgClear = imgClear;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        // textInput and searchInput hold the same EditText, so text or listeners set through
        // either name act on one view.
        this.textInput = searchInput;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAdminUsersBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at addView; the one-argument overload passes
     * false and a null parent, so it never attaches.
     */
    public static ActivityAdminUsersBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_admin_users_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ActivityAdminUsersBlockBinding bind(View rootView) {
        // Updated before each lookup so the throw below can name the missing id; the value 0 is
        // never reported.
        int id = 0;
        missing: {
            id = R.id.empty;
            LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missing;
            }
            id = R.id.loading;
            // Fetched as a plain View because only its existence is checked here;
            // ListFooterBinding.bind then resolves the footer's own children.
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missing;
            }
            // Any failure inside ListFooterBinding.bind is thrown from there and does not pass
            // through this method's missing-id message.
            ListFooterBinding footer = ListFooterBinding.bind(footerView);
            id = R.id.imgClear;
            ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
            if (imgClear == null) {
                break missing;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            // The search field's id is edtSearch; it fills both searchInput and textInput.
            id = R.id.edtSearch;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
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
            return new ActivityAdminUsersBlockBinding((ConstraintLayout) rootView, emptyView,
                                                      footer, imgClear, recyclerView, searchInput,
                                                      swipeRefresh, toolbar);
        }
        // Reached only through a break, with id holding the first missing view's resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
