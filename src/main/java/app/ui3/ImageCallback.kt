package app.ui3

/**
 * Told by ImageLoader's listeners when a requested image has been loaded and shown.
 */
interface ImageCallback {
    fun onLoaded()
}
