package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.databinding.ListFooterBinding;

/**
 * View binding of {@code res/layout/notice.xml}, shaped like the class that the view-binding
 * plugin generates; NoticeFragment looks its views up and builds it.
 */
public final class NoticeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyAnimation;
    public final ListFooterBinding footer;
    public final RecyclerView recyclerView;

    public NoticeBinding(ConstraintLayout rootView, LottieAnimationView emptyAnimation,
                         ListFooterBinding footer, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyAnimation = emptyAnimation;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
