package com.bs.doostino.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/profile_like_item.xml}: one liker, the avatar and the lock
 * drawn over it for non-VIP viewers.
 */
public final class ProfileLikeItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView imageView;
    public final ImageView imageLock;

    public ProfileLikeItemBinding(FrameLayout rootView, ImageView imageView, ImageView imageLock) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageLock = imageLock;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Looks up both views of the cell; a missing one fails with its resource name. */
    public static ProfileLikeItemBinding bind(View rootView) {
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.imageLock;
            ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
            if (imageLock != null) {
                return new ProfileLikeItemBinding((FrameLayout) rootView, imageView, imageLock);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
