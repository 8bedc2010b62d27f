/*
 * Loads images into ImageViews with Glide, through one lazily created RequestManager bound to the
 * application context. loadImageWithCallback picks a request by the model's type: a User avatar (a
 * GIF, or a bitmap with a smaller thumbnail), a Gallery item, or any other model. For server paths
 * it prepends the "server" preference and appends the token as a query. Each branch can add center
 * crop plus rounded corners, decodes as RGB_565, caches source data on disk, and attaches
 * listeners built from the optional callback.
 */
package app.ui3

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.widget.ImageView
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.model.Users.AvatarSize
import com.bs.doostino.app.model.Users.User
import com.bs.doostino.app.myApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import java.io.File

@SuppressLint("StaticFieldLeak")
object ImageLoader {
    /**
     * Public and mutable; if it is set back to null, getRequestManager creates a new one on its
     * next call.
     */
    @JvmField
    var requestManager: RequestManager? = null

    @JvmStatic
    fun getRequestManager(): RequestManager {
        // Built from the application context, so loads are not tied to an activity lifecycle;
        // appContext must be non-null on the first call, or the !! throws.
        if (requestManager == null)
            requestManager = Glide.with(myApplication.appContext!!)
        return requestManager!!;
    }

    @JvmStatic
    fun loadCircleFile(file: File?, imageView: ImageView) {
        // Disables the disk cache, so new content written to the same file path is not served from
        // disk.
        getRequestManager().load(file)
            .apply(RequestOptions.circleCropTransform())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }

    @JvmStatic
    fun loadImage(obj: Any?, imageView: ImageView, radius: Int) {
        loadImageWithCallback(obj, imageView, radius, null)
    }

    @JvmStatic
    fun loadImageWithCallback(obj: Any?, imageView: ImageView, radius: Int, callback: ImageCallback?) {
        // Returns without loading anything when the view has no context.
        if (imageView.context == null) {
            return
        }
        val imageLoadListener = ImageLoadListener(callback)
        val gifLoadListener = GifLoadListener(callback)
        // For a User, the 64-size avatar path decides between GIF and bitmap, but the full request
        // always loads the Default-size path.
        if (obj is User) {
            val pic = obj.getAvatar(AvatarSize.Avatar64)
            if (pic != null && pic.endsWith(".gif")) {
                // The GIF avatar URL is the server prefix, the Default path and the token query;
                // this branch has no thumbnail and no listener.
                val loadRequestBuilder = getRequestManager()
                    .asGif()
                    .load(AppPrefs.getStringPref("server") + obj.getAvatar(AvatarSize.Default)
                    + "?t=" + AppPrefs.getToken(imageView.context)?.token)
                // When radius is 0 or below, the image is left unshaped; otherwise it is
                // center-cropped first, then its corners are rounded by radius pixels.
                if (radius > 0) loadRequestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                if (imageView.context != null)
                    loadRequestBuilder.format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).into(imageView)
            } else {
                // Exceptions thrown while building or starting these requests are caught and
                // dropped, so none reaches the caller.
                try {
                    var thumbnail: RequestBuilder<Bitmap>? = null
                    // The thumbnail is a separate request on the view's context, with a 60 s
                    // timeout, loaded at 0.6 of the target size and shown until the full image
                    // arrives.
                    thumbnail = Glide.with(imageView.context)
                        .asBitmap().timeout(60000)
                    // With no avatar, gender "male" picks the bundled male drawable, and any other
                    // value picks the female one.
                    if (pic == null) {
                        thumbnail.load(if ((obj as User).gender == "male") R.drawable.male else R.drawable.female)
                            .listener(imageLoadListener)
                            .sizeMultiplier(0.6f)
                    } else {
                        thumbnail.load(AppPrefs.getStringPref("server") + pic + "?t=" + AppPrefs.getToken(imageView.context)?.token)
                            .listener(imageLoadListener)
                            .sizeMultiplier(0.6f)
                    }
                    val loadRequestBuilder: RequestBuilder<Bitmap> = getRequestManager().asBitmap().load(AppPrefs.getStringPref("server") + obj.getAvatar(AvatarSize.Default) + "?t=" + AppPrefs.getToken(imageView.context)?.token)
                        .thumbnail(thumbnail)
                    if (radius > 0) loadRequestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                    if (imageView.context != null) {
                        loadRequestBuilder
                            .format(DecodeFormat.PREFER_RGB_565)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                            .into(imageView)
                    }
                } catch (ex: Exception) {
                }
            }
        } else if (obj is User.Gallery) {
            // picture64 must be non-null, or the !! throws inside the try and is dropped; paths
            // starting with "android" load as given, with no server prefix or token.
            val in64 = obj.picture64
            try {
                val thumbnail = Glide.with(imageView.context).asBitmap()
                    .timeout(60000)
                if (in64!!.startsWith("android"))
                    thumbnail.load(in64).listener(imageLoadListener).sizeMultiplier(0.6f) else thumbnail.load(AppPrefs.getStringPref("server") + in64 + "?t=" + AppPrefs.getToken(imageView.context)?.token).listener(imageLoadListener).sizeMultiplier(0.6f)
                // The full image uses picture, with the server prefix unless it is local, and gets
                // no token, unlike the server thumbnail.
                val pic = if (in64.startsWith("android")) obj.picture else AppPrefs.getStringPref("server") + obj.picture
                val loadRequestBuilder: RequestBuilder<Bitmap> = getRequestManager().asBitmap().load(pic)
                    .thumbnail(thumbnail)
                if (radius > 0) loadRequestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                if (imageView.context != null)
                    loadRequestBuilder.format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).into(imageView)
            } catch (ex: Exception) {
            }
        } else {
            if (imageView.context != null)
                // Any other model is loaded as a GIF when its string form ends with ".gif", and
                // otherwise as a bitmap.
                if (obj.toString().endsWith(".gif")) {
                    val loadRequestBuilder: RequestBuilder<GifDrawable> = getRequestManager().asGif().load(obj)
                    if (radius > 0) loadRequestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                    if (imageView.context != null)
                        loadRequestBuilder
                            .format(DecodeFormat.PREFER_RGB_565)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .skipMemoryCache(false)
                            .listener(gifLoadListener)
                            .into(imageView)
                } else {
                    val loadRequestBuilder = getRequestManager().asBitmap()
                        .load(if (obj is String) obj.toString() + "?t=" + AppPrefs.getToken(imageView.context)?.token else obj)
                    if (radius > 0) loadRequestBuilder.transform(CenterCrop(), RoundedCorners(radius))
                    if (imageView.context != null)
                        loadRequestBuilder.format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(false).listener(imageLoadListener).into(imageView)
                }
        }
    }

    @JvmStatic
    fun loadImageWithOptions(o: Any?, image: ImageView?, options: RequestOptions?) {
        // The RGB_565 and DATA defaults are set first, so options applied afterwards can override
        // them; a null image throws at into.
        val loadRequestBuilder = getRequestManager().asBitmap()
            .load(o)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
        if (options != null)
            loadRequestBuilder.apply(options)
        loadRequestBuilder.into(image!!)
    }
}
