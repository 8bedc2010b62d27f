package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/base_layout.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The loading and error frame that LoadingFragment wraps around each page's own binding.
 */
public final class BaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnRetry;
    public final ConstraintLayout mainLayout;
    public final FrameLayout container;
    public final ProgressBar progressBar;
    public final TextView tvError;

    public BaseBinding(ConstraintLayout rootView, Button btnRetry, ConstraintLayout mainLayout,
                       FrameLayout container, ProgressBar progressBar, TextView tvError) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.mainLayout = mainLayout;
        this.container = container;
        this.progressBar = progressBar;
        this.tvError = tvError;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
