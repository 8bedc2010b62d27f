package app.image

/**
 * For images that need nothing done once they are shown, such as a story's blurred background.
 */
class ImageCallback : app.ui3.ImageCallback {
    override fun onLoaded() {
    }
}
