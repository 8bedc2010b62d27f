package listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/item_label.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>One label row of the profile sheet's list.
 */
public final class LabelItemBinding implements ViewBinding {
    private final TextView rootView;


    public LabelItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static LabelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static LabelItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LabelItemBinding((TextView) rootView);
    }
}
