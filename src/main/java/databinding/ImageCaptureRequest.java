package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * The views of {@code res/layout/fragment_profile_likers.xml} as the story likes page keeps them:
 * it fills each field after looking the view up. loadingView is the empty-list animation.
 */
public final class ImageCaptureRequest implements ViewBinding {
    public ConstraintLayout root;
    public LottieAnimationView loadingView;
    public ListFooterBinding footer;
    public RecyclerView recycler;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
