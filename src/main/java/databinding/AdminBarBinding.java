package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/layout_admin_bar.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The admin shortcuts under the main screen (the include "adminBar" of activity_main).
 */
public final class AdminBarBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout layoutAdmin;

    public AdminBarBinding(FrameLayout rootView, LinearLayout layoutAdmin) {
        this.rootView = rootView;
        this.layoutAdmin = layoutAdmin;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static AdminBarBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.layoutAdmin;
            LinearLayout layoutAdmin = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdmin == null) {
                break missing;
            }
            return new AdminBarBinding((FrameLayout) rootView, layoutAdmin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
