package databinding;

import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding shared by two list pages, each with its own constructor: the deleted chats page
 * ({@code res/layout/fragment_deleted_chatroom.xml}) and the admin stories list
 * ({@code res/layout/activity_admin_stories.xml}). The views a page doesn't have stay null;
 * recycler and recyclerView are the same list.
 */
public final class StoriesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout mainLayout;
    public final LottieAnimationView emptyView;
    /** The same view as emptyView, under the name the stories page's callback reads. */
    public final LottieAnimationView emptyState;
    public final ListFooterBinding footer;
    public final ProgressBar progressBar;
    public final RecyclerView recycler;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /** The deleted chats page; mainLayout is its root. */
    public StoriesBinding(ConstraintLayout rootView, ConstraintLayout mainLayout,
                          LottieAnimationView emptyView, ListFooterBinding footer, RecyclerView recycler) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.emptyView = emptyView;
        this.emptyState = emptyView;
        this.footer = footer;
        this.progressBar = null;
        this.recycler = recycler;
        this.recyclerView = recycler;
        this.toolbar = null;
    }

    /** The admin stories list. */
    public StoriesBinding(ConstraintLayout rootView, LottieAnimationView emptyView,
                          ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.mainLayout = rootView;
        this.emptyView = emptyView;
        this.emptyState = emptyView;
        this.footer = null;
        this.progressBar = progressBar;
        this.recycler = recyclerView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
