/*
 * Holds the views of the admin's per-user payment list as final fields that the constructor sets
 * once, and getRoot returns the outer layout. The fields are the list with its pull-to-refresh
 * container, a footer, an empty-list animation, an error layout, and text views for the user and
 * the totals.
 */
package screenbinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding of {@code res/layout/activity_user_payment.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivityAdminUserPaymentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyView;
    public final LinearLayout errorLayout;
    /**
     * The footer is a nested binding of its own layout rather than a single view, so its views are
     * reached through that binding's fields.
     */
    public final ListFooterBinding footer;
    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;
    public final Toolbar toolbar;
    public final TextView totalAmount;
    public final TextView totalCount;
    public final TextView userTitle;

    /**
     * Arguments come in the order the fields are declared, alphabetical after the root; swapping
     * two of the same type, such as the three TextViews, would still compile but bind the wrong
     * view.
     */
    public ActivityAdminUserPaymentBinding(ConstraintLayout rootView,
                                           LottieAnimationView emptyView, LinearLayout errorLayout,
                                           ListFooterBinding footer, RecyclerView list,
                                           SwipeRefreshLayout refresh, Toolbar toolbar,
                                           TextView totalAmount, TextView totalCount,
                                           TextView userTitle) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorLayout = errorLayout;
        this.footer = footer;
        this.list = list;
        this.refresh = refresh;
        this.toolbar = toolbar;
        this.totalAmount = totalAmount;
        this.totalCount = totalCount;
        this.userTitle = userTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
