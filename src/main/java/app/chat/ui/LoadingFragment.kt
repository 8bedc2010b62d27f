/*
 * Gives fragments a shared shell layout that wraps their own content with retry, progress and
 * error views, and switches between those states. A subclass calls inflateLayout with its own
 * binding and uses the returned root as its view. That call fills baseBinding, which setLoading
 * and showError then read, so calling either one first throws
 * UninitializedPropertyAccessException. onRetry is a hook that subclasses may override.
 */
package app.chat.ui

import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.BaseBinding
import app.domaincheck.hide
import app.domaincheck.show
import com.bs.doostino.app.R
import okhttp3.Request
import retrofit2.Response

open class LoadingFragment : Fragment() {
    /**
     * Set only by inflateLayout, and each call replaces it with a binding over a newly inflated
     * shell.
     */
    lateinit var baseBinding: BaseBinding

    fun inflateLayout(viewBinding: ViewBinding): ConstraintLayout {
        // Inflated with a null parent, so LayoutParams declared on the root of base_layout are not
        // applied at this point.
        val view = this.layoutInflater.inflate(R.layout.base_layout, null as ViewGroup?,
            false)
        // Required children are checked in a fixed order: btnRetry, llLoading, main_layout,
        // pbLoading, container, progressBar, tvLoadingTitle, tvMessage, tvError, ivError. Five of
        // them (llLoading, pbLoading, tvLoadingTitle, tvMessage, ivError) are only checked for
        // presence and are not kept in the binding.
        val retryButton = ViewBindings.findChildViewById<Button>(view, R.id.btnRetry)
        if (retryButton != null) {
            val loadingLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llLoading)
            if (loadingLayout != null) {
                val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.main_layout)
                if (mainLayout != null) {
                    val pbLoading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.pbLoading)
                    if (pbLoading != null) {
                        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.container)
                        if (container != null) {
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                            if (progressBar != null) {
                                val tvLoadingTitle =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tvLoadingTitle)
                                if (tvLoadingTitle != null) {
                                    val tvMessage = ViewBindings.findChildViewById<TextView>(view, R.id.tvMessage)
                                    if (tvMessage != null) {
                                        val tvError = ViewBindings.findChildViewById<TextView>(view, R.id.tvError)
                                        if (tvError != null) {
                                            val ivError = ViewBindings.findChildViewById<ImageView>(view, R.id.ivError)
                                            if (ivError != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws ClassCastException.
                                                baseBinding = BaseBinding(
                                                    view as ConstraintLayout,
                                                    retryButton,
                                                    mainLayout,
                                                    container,
                                                    progressBar,
                                                    tvError
                                                )
                                                // The caller's content goes inside container; if
                                                // that root already has a parent, addView throws
                                                // IllegalStateException.
                                                container.addView(viewBinding.root)
                                                // Returns the shell root rather than the caller's
                                                // root, so the fragment shows the shell around its
                                                // content.
                                                return baseBinding.root
                                            } else {
                                                // Each else branch reports the view whose lookup
                                                // failed, and because lookups run in order the
                                                // message names the first missing one. For example,
                                                // a layout lacking both tvError and ivError reports
                                                // tvError.
                                                val resourceName: String = view.resources.getResourceName(
                                                    R.id.ivError)
                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                            }
                                        } else {
                                            val resourceName: String = view.resources.getResourceName(
                                                R.id.tvError)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                        }
                                    } else {
                                        val resourceName: String = view.resources.getResourceName(
                                            R.id.tvMessage)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                } else {
                                    val resourceName: String = view.resources.getResourceName(
                                        R.id.tvLoadingTitle)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                            } else {
                                val resourceName: String = view.resources.getResourceName(
                                    R.id.progressBar)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        } else {
                            val resourceName: String = view.resources.getResourceName(
                                R.id.container)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    } else {
                        val resourceName: String = view.resources.getResourceName(
                            R.id.pbLoading)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                } else {
                    val resourceName: String = view.resources.getResourceName(R.id.main_layout)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            } else {
                val resourceName: String = view.resources.getResourceName(R.id.llLoading)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        } else {
            val resourceName: String = view.resources.getResourceName(R.id.btnRetry)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onRetry() {
    }

    /**
     * b = true makes main_layout VISIBLE (0) and false makes it GONE (8); either way the retry
     * button is shown and the progress bar hidden.
     */
    fun setLoading(b: Boolean) {
        baseBinding.mainLayout.visibility = (if (b) 0 else 8)
        baseBinding.btnRetry.show()
        baseBinding.progressBar.hide()
    }

    fun showError(b: Boolean, response: Response<*>, request: Request?) {
        val tvError = baseBinding.tvError
        // Same visibility switch as setLoading, applied before the error text is built.
        baseBinding.mainLayout.visibility = (if (b) 0 else 8)
        baseBinding.btnRetry.show()
        baseBinding.progressBar.hide()
        // With no request the URL part reads "null", which is what StringBuilder.append writes for
        // a null value.
        val url = request?.url
        val code = response.code()
        val message = response.message()

        // Example: with no request, code 500 and message "Error", the text starts "url:null\ncode:
        // 500\nmessage:Error\n"; only the "code: " label has a space after its colon.
        val contentBuilder = StringBuilder("url:").append(url)
            .append("\ncode: ").append(code)
            .append("\nmessage:").append(message)
            .append("\n")

        var errorBody: String?
        try {
            // string() reads the whole error body and closes it, so the body cannot be read again
            // afterwards; a null errorBody appends "error:null".
            errorBody = response.errorBody()?.string()
            // This append sits inside the try, so if reading the body throws, the text ends after
            // the message line with no error label.
            errorBody = contentBuilder.append("error:").append(errorBody).toString()
        } catch (ignored: Exception) {
        }

        // contentBuilder already holds the error part when reading succeeded, because append
        // changed it in place.
        tvError.text = contentBuilder.toString()
        tvError.show()
    }
}
