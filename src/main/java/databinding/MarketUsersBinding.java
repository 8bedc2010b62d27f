/*
 * Keeps the views of the store purchases list screen for callers that look them up and pass them
 * in. The constructor stores each argument as given, with no checks, and getRoot returns the root
 * layout.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import loading.LoadingBinding;

/**
 * View binding of {@code res/layout/activity_market_users.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The admin list of store purchases (ZenleRen).
 */
public final class MarketUsersBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The Lottie animation for an empty list; here it is named empty, while the IMEI list binding
     * calls it emptyAnimation.
     */
    public final LottieAnimationView empty;
    public final LoadingBinding loading;
    public final RecyclerView list;
    public final Toolbar toolbar;

    public MarketUsersBinding(ConstraintLayout rootView, LottieAnimationView empty,
                              LoadingBinding loading, RecyclerView list, Toolbar toolbar) {
        this.rootView = rootView;
        this.empty = empty;
        this.loading = loading;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
