package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding of {@code res/layout/fragment_profile_likers.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>Built for the profile likers page; container is the root view itself.
 */
public final class ChatRoomItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;
    public final LottieAnimationView emptyAnimation;
    public final ListFooterBinding footer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView promoText;
    /** The empty animation under the name the list callbacks use. */
    public final LottieAnimationView emptyState;

    public ChatRoomItemBinding(ConstraintLayout rootView, ConstraintLayout container,
                               LottieAnimationView emptyAnimation, ListFooterBinding footer,
                               RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                               TextView promoText) {
        this.rootView = rootView;
        this.container = container;
        this.emptyAnimation = emptyAnimation;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.promoText = promoText;
        this.emptyState = emptyAnimation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
