/*
 * Holds the seven child views of the admin avatars screen together with its ConstraintLayout root.
 * Either inflate overload turns the activity_admin_avatars layout into views and hands the root to
 * bind; bind can also be called on a view that is already inflated. bind finds each child by id
 * and builds the binding only when all seven are present; otherwise it throws. Several field names
 * differ from their ids: backButton is imgBack, countText is txtTitle, sortButton is imgSort and
 * swipeRefresh is refreshLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/activity_admin_avatars.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivityAdminAvatarsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. The cast in bind means the layout's root must be a
     * ConstraintLayout, or bind throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final ImageView backButton;
    public final TextView countText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ImageView sortButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    public ActivityAdminAvatarsBinding(ConstraintLayout rootView, ImageView backButton,
                                       TextView countText, ProgressBar progressBar,
                                       RecyclerView recyclerView, ImageView sortButton,
                                       SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.countText = countText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.sortButton = sortButton;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAdminAvatarsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must not be null, because addView is called on it.
     */
    public static ActivityAdminAvatarsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false, so the inflater returns the layout's own root
        // rather than the parent. Attaching is done separately afterwards, so bind still receives
        // that root.
        View root = inflater.inflate(R.layout.activity_admin_avatars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ActivityAdminAvatarsBinding bind(View rootView) {
        // Tracks the id being looked up so that, after a break, it names the view that was
        // missing. The initial 0 is replaced before any break can happen.
        int id = 0;
        // A labeled block: any failed lookup jumps past the return to the throw below, so a
        // binding is built only when every lookup succeeds.
        missing: {
            id = R.id.imgBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missing;
            }
            id = R.id.txtTitle;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missing;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missing;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.imgSort;
            ImageView sortButton = ViewBindings.findChildViewById(rootView, id);
            if (sortButton == null) {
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
            return new ActivityAdminAvatarsBinding((ConstraintLayout) rootView, backButton,
                                                   countText, progressBar, recyclerView,
                                                   sortButton, swipeRefresh, toolbar);
        }
        // For example, if refreshLayout is absent, id still holds R.id.refreshLayout and the
        // message ends with that resource's name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
