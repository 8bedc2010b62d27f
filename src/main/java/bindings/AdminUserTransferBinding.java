/*
 * Gives one screen's views as fields: a ConstraintLayout root, a Lottie loading animation, a list,
 * a toolbar and a title text. Callers use these fields instead of looking each view up. The
 * constructor only stores what it is given, and getRoot returns that root.
 */
package bindings;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of {@code res/layout/activity_admin_user_transfer.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class AdminUserTransferBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView loadingLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView titleText;

    public AdminUserTransferBinding(ConstraintLayout rootView, LottieAnimationView loadingLayout,
                                    RecyclerView recyclerView, Toolbar toolbar, TextView titleText) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * The root is what a host passes to setContentView or returns as its view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
