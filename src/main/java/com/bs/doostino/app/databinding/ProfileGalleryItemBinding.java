package com.bs.doostino.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;

/**
 * View binding of {@code res/layout/profile_gallery_item.xml}: one cell of a profile's gallery row,
 * the picture and its options button.
 */
public final class ProfileGalleryItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView imageView;
    public final ImageView imageButton;

    public ProfileGalleryItemBinding(FrameLayout rootView, ImageView imageView, ImageView imageButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageButton = imageButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Looks up both views of the cell; a missing one fails with its resource name. */
    public static ProfileGalleryItemBinding bind(View rootView) {
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.imageButton;
            ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton != null) {
                return new ProfileGalleryItemBinding((FrameLayout) rootView, imageView, imageButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
