/*
 * Camera screen that shows a rounded live preview and captures photos to files. onCreate binds the
 * layout by hand, makes the toolbar's back navigation finish the screen, and requests the camera
 * permission through a result launcher. It also clips the preview to a rounded outline and routes
 * the button to ClickRouter. takePhoto writes one picture through cameraController, which must be
 * initialised before it is called. CaptureResultContract lets another screen open this activity
 * and read back the list of image paths it returns.
 */
package com.bs.doostino.app.activity

import app.dispatch.CallbackAdapter
import app.searchlist.ClickRouter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import databinding.ActivityLivenessBinding
import java.io.File

class LivenessActivity : BaseActivity() {
    lateinit var binding: ActivityLivenessBinding
    lateinit var cameraController: LifecycleCameraController
    val capturedImages = ArrayList<String>()

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Adapts CameraX's save callback to a Kotlin function. On success it passes back the same file
     * the capture was written to, ignoring the output results. On error it only prints the stack
     * trace, so the callback never runs.
     */
    class ImageSavedCallback(
        val callback: (File) -> Unit,
        val file: File
    ) : ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            callback.invoke(file)
        }

        override fun onError(exception: ImageCaptureException) {
            exception.printStackTrace()
        }
    }

    /**
     * The main executor is passed, so the callback runs on the main thread.
     */
    fun takePhoto(onSaved: (File) -> Unit, file: File) {
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        cameraController.takePicture(
            outputFileOptions, ContextCompat.getMainExecutor(this),
            ImageSavedCallback(onSaved, file)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views, failing on the first one that is missing.
        val view = layoutInflater.inflate(2131558451, null, false)
        // missingId always holds the ID currently being looked up, so if a lookup returns null,
        // the exception below names that view.
        var missingId = 2131361994
        val button: Button? = ViewBindings.findChildViewById(view, 2131361994)
        if (button != null) {
            missingId = 2131362050
            val previewView: PreviewView? = ViewBindings.findChildViewById(view, 2131362050)
            if (previewView != null) {
                missingId = 2131362282
                val textView: TextView? = ViewBindings.findChildViewById(view, 2131362282)
                if (textView != null) {
                    missingId = 2131363014
                    val toolbar: Toolbar? = ViewBindings.findChildViewById(view, 2131363014)
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout, and any other root type would
                        // throw ClassCastException.
                        val layout = view as ConstraintLayout
                        this.binding = ActivityLivenessBinding(layout, button, previewView, textView, toolbar)
                        setContentView(layout)
                        setSupportActionBar(binding.toolbar)
                        supportActionBar!!.setDisplayShowTitleEnabled(false)
                        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                        binding.toolbar.setNavigationOnClickListener { it: View? ->
                            finish()
                        }
                        // The permission request is launched on every onCreate, including after
                        // recreation. Its result goes to CallbackAdapter.
                        val activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackAdapter(this, 3))
                        activityResultLauncher.launch("android.permission.CAMERA")
                        binding.previewView.setClipToOutline(true)
                        binding.previewView.setOutlineProvider((object : ViewOutlineProvider() {

                            override fun getOutline(view: View, outline: Outline) {
                                // The corner radius is 500dp converted to pixels and truncated to
                                // an Int. At density 2.0 this gives 1000px, and at 2.75 it gives
                                // 1375px.
                                val a2 = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 500F, resources.displayMetrics
                                ).toInt()
                                outline.setRoundRect(0, 0, view.width, view.height, a2.toFloat())
                            }
                        }))
                        binding.button.setOnClickListener(
                            ClickRouter(this, 2)
                        )
                        return
                    }
                }
            }
        }
        // Reached only when one of the four view lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    class CaptureResultContract : ActivityResultContract<Any, List<String>?>() {
        /**
         * The input is ignored, and the intent always just launches this activity.
         */
        override fun createIntent(context: Context, input: Any): Intent {
            return Intent(context, LivenessActivity::class.java)
        }

        /**
         * Returns the "images" string list only for RESULT_OK with a non-null intent. A cancelled
         * result, a missing intent or a missing extra all yield null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): List<String>? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getStringArrayListExtra("images")
            } else {
                null
            }
        }
    }

}
