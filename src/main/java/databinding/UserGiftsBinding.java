/*
 * Holds the views of the admin page that lists a user's gifts: the toolbar with its title, the
 * list, the paging footer and the empty animation. The caller hands every view in and each is kept
 * as given; getRoot returns the ConstraintLayout the page is built on.
 */
package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding of {@code res/layout/activity_admin_user_gifts.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class UserGiftsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyView;
    public final ListFooterBinding footer;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView title;

    /**
     * Every view comes from the caller in this order; nothing is looked up or inflated here.
     */
    public UserGiftsBinding(ConstraintLayout rootView, LottieAnimationView emptyView,
                            ListFooterBinding footer, RecyclerView recyclerView, Toolbar toolbar,
                            TextView title) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
