/*
 * Gives a shop screen's views as fields under a RelativeLayout root: two buttons, a layout, a
 * progress bar, two lists, a toolbar, an expandable text and a ConstraintLayout. All are passed to
 * the constructor except btnCheck, which is found under the root by id. getRoot returns that root.
 */
package bindings;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.bs.doostino.app.R;
import com.bs.doostino.app.widgets.ExpandableTextView;

/**
 * View binding of {@code res/layout/activity_shop.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>rvPackages is the subscription carousel (secondRecyclerView) again, and btnCheck the purchase
 * check button, which the shop helpers name.
 */
public final class ShopActivityBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button button;
    public final LinearLayout linearLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ExpandableTextView featuresText;
    public final ConstraintLayout constraintLayout;
    public final RecyclerView secondRecyclerView;
    /**
     * An adapter or layout manager set through either name lands on the same list.
     */
    public final RecyclerView rvPackages;
    public final Button btnCheck;

    public ShopActivityBinding(RelativeLayout rootView, Button button, LinearLayout linearLayout,
                               ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar,
                               ExpandableTextView featuresText, ConstraintLayout constraintLayout,
                               RecyclerView secondRecyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.featuresText = featuresText;
        this.constraintLayout = constraintLayout;
        this.secondRecyclerView = secondRecyclerView;
        this.rvPackages = secondRecyclerView;
        // findViewById gives null when no view under the root has this id, so btnCheck can be null
        // and callers must check it before use.
        this.btnCheck = rootView.findViewById(R.id.btnCheck);
    }

    /**
     * The root is a RelativeLayout, narrower than View, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
