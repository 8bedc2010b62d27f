package loading;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/view_loading.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The loading indicator of the admin lists. The root is ll.
 */
public final class LoadingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout ll;
    public final LinearLayout loadingContainer;

    public LoadingBinding(LinearLayout rootView, LinearLayout loadingContainer) {
        this.rootView = rootView;
        this.ll = rootView;
        this.loadingContainer = loadingContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static LoadingBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.loadingContainer;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missing;
            }
            return new LoadingBinding((LinearLayout) rootView, loadingContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
