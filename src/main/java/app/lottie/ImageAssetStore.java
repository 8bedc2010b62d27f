/*
 * Holds the image folder and image map for a drawable callback. The folder is normalized to end in
 * a slash, and the Context comes from the callback when it is a View.
 */
package app.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.lottie.assets.ImageAsset;
import app.lottie.utils.Logger;

public final class ImageAssetStore {
    /**
     * Static, so every instance shares this single lock object.
     */
    public static final Object lock = new Object();
    public final Context context;
    public String imageFolder;
    public final Map<String, ImageAsset> images;

    public ImageAssetStore(Drawable.Callback drawable, String folder, HashMap images) {
        this.imageFolder = folder;
        // Make sure a non-empty folder path ends with a slash
        if (!TextUtils.isEmpty(folder) && folder.charAt(folder.length() - 1) != '/') {
            // For example, "images" becomes "images/". A null or empty folder is stored as given.
            this.imageFolder = folder.concat("/");
        }
        if (!(drawable instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            // Without a View, the caller's map is ignored and replaced by a new empty one, and
            // context stays null.
            this.images = new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) drawable).getContext();
        // The caller's map is stored by reference, so this store and the caller see the same
        // entries.
        this.images = images;
    }
}
