package com.bs.doostino.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/list_footer.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The loading row shown under a list while its next page loads. The root is loadingLayout.
 */
public final class ListFooterBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout loadingLayout;
    public final LinearLayout progressLayout;

    public ListFooterBinding(LinearLayout rootView, LinearLayout progressLayout) {
        this.rootView = rootView;
        this.loadingLayout = rootView;
        this.progressLayout = progressLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ListFooterBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missing;
            }
            return new ListFooterBinding((LinearLayout) rootView, progressLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
