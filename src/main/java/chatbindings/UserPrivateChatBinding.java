/*
 * Holds the views of the private-chats list screen, which are passed in already found, and returns
 * the root through getRoot as ViewBinding requires.
 */
package chatbindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding of {@code res/layout/user_private_chat.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class UserPrivateChatBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyAnimation;
    /**
     * A binding for the included list footer layout rather than a single view.
     */
    public final ListFooterBinding footer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final LottieAnimationView emptyView;

    public UserPrivateChatBinding(ConstraintLayout rootView, LottieAnimationView emptyAnimation,
                                  ListFooterBinding footer, RecyclerView recyclerView,
                                  SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.emptyAnimation = emptyAnimation;
        this.footer = footer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        // emptyView is not a separate view: it is the same object as emptyAnimation, so changing
        // either changes both.
        this.emptyView = emptyAnimation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
