/*
 * Holds the views of the IMEI user list screen in final fields so callers reach them without
 * repeated lookups. The constructor stores each argument as given, with no checks, so a null
 * argument leaves that field null. getRoot returns the root layout the caller attaches.
 */
package databinding;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import loading.LoadingBinding;

/**
 * View binding of {@code res/layout/activity_imei_user_list.xml}, shaped like the class that the
 * view-binding plugin generates; IMEIUserUserListActivity looks its views up and builds it.
 */
public final class IMEIUserListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView emptyAnimation;
    /**
     * A binding object rather than a plain view; callers reach the loading views through it.
     */
    public final LoadingBinding loading;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final TextView title;

    public IMEIUserListBinding(ConstraintLayout rootView, LottieAnimationView emptyAnimation,
                               LoadingBinding loading, RecyclerView list, Toolbar toolbar,
                               TextView title) {
        this.rootView = rootView;
        this.emptyAnimation = emptyAnimation;
        this.loading = loading;
        this.list = list;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
