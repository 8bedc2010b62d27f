/*
 * Holds the views of the profile-visit list screen: a banner, an empty-state animation, a footer,
 * the list and its pull-to-refresh layout. bind finds them by id in an inflated root and builds
 * the binding, or throws a NullPointerException naming the first id it could not find. There is no
 * inflate, so the caller inflates the layout first.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.R;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding of {@code res/layout/profile_visit_fragment.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ProfileVisitFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView banner;
    public final LottieAnimationView emptyAnimation;
    /**
     * This is a nested binding, not a view; its own root is the view with id R.id.loading.
     */
    public final ListFooterBinding footer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public ProfileVisitFragmentBinding(ConstraintLayout rootView, TextView banner,
                                       LottieAnimationView emptyAnimation,
                                       ListFooterBinding footer, RecyclerView recyclerView,
                                       SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.emptyAnimation = emptyAnimation;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ProfileVisitFragmentBinding bind(View rootView) {
        // Holds the id being looked up, so the failure branch names the view that was absent.
        int id = 0;
        missing: {
            id = R.id.banner;
            TextView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missing;
            }
            // Ids and field names differ: R.id.empty fills emptyAnimation, and R.id.loading fills
            // footer.
            id = R.id.empty;
            LottieAnimationView emptyAnimation = ViewBindings.findChildViewById(rootView, id);
            if (emptyAnimation == null) {
                break missing;
            }
            id = R.id.loading;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missing;
            }
            // The footer is bound before the remaining lookups, so any failure inside
            // ListFooterBinding.bind surfaces before recyclerView and refreshLayout are checked.
            ListFooterBinding footer = ListFooterBinding.bind(footerView);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missing;
            }
            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new ProfileVisitFragmentBinding((ConstraintLayout) rootView, banner,
                                                   emptyAnimation, footer, recyclerView,
                                                   refreshLayout);
        }
        // For example, a layout without R.id.banner produces a message ending in id/banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
