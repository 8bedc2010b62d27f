package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/item_ad_badge.xml}, shaped like the class that the
 * view-binding plugin generates.
 *
 * <p>The ad row of the chat list; ads never fill, so the slot stays empty.
 */
public final class AdBadgeBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout adView;

    public AdBadgeBinding(FrameLayout rootView, FrameLayout adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ad_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static AdBadgeBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.ad_view;
            FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missing;
            }
            return new AdBadgeBinding((FrameLayout) rootView, adView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
