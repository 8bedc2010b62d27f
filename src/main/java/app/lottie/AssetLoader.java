/*
 * Sets up the state for loading assets through a drawable callback: an empty font map, an empty
 * image map, a cache key, and the AssetManager of the hosting view.
 */
package app.lottie;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import app.lottie.model.CacheKey;
import app.lottie.utils.Logger;

public final class AssetLoader {
    public final AssetManager assets;
    public final CacheKey cache;
    public final HashMap fontMap;
    /**
     * This suffix is held alongside fontMap.
     */
    public final String fontExtension = ".ttf";
    public final HashMap imageMap;

    public AssetLoader(Drawable.Callback drawable) {
        this.cache = new CacheKey(0);
        this.fontMap = new HashMap();
        this.imageMap = new HashMap();
        // A callback that is not a View has no Context to take assets from, so assets stays null
        // and only the maps and cache are usable.
        if (!(drawable instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        Context context = ((View) drawable).getContext();
        this.assets = context.getAssets();
    }
}
