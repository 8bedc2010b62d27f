/*
 * Click handler for a gallery item's delete option. It closes the popup first, then sends an
 * asynchronous delete request for that gallery entry's id. The item's list position goes to the
 * callback, which handles the reply.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import com.bs.doostino.app.model.Users;
import com.zyyoona7.popup.EasyPopup;
import app.network2.ApiClient;

public final class GalleryDeleteClickListener implements View.OnClickListener {
    public final EasyPopup loader;
    public final ProfileActivity activity;
    public final int position;
    public final Users.User.Gallery gallery;


    public GalleryDeleteClickListener(EasyPopup loader, ProfileActivity activity, int position, Users.User.Gallery gallery) {
        this.loader = loader;
        this.activity = activity;
        this.position = position;
        this.gallery = gallery;
    }

    @Override
    public final void onClick(View view) {
        loader.dismiss();
        // The position is captured when the listener is built, so the callback acts on the entry
        // that was tapped.
        ApiClient.getApiCalls(activity).profileDeleteGallery(gallery.get_id()).enqueue(new GalleryDeleteCallback(activity, position));
    }
}
