package com.bs.doostino.app.activity

import app.dispatch.CallbackAdapter
import E.Q_2
import app.searchlist.ClickRouter
import I.o_2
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
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ActivityLivenessBinding
import java.io.File

class LivenessActivity : BaseActivity() {
    lateinit var binding: ActivityLivenessBinding
    lateinit var cameraController: e0.f_2
    val capturedImages = ArrayList<String>()

    companion object {
        const val DEFAULT_MODE = 0
    }

    class ImageSavedCallback(
        val callback: (File) -> Unit,
        val file: File
    ) : Q_2.f_2 {
        override fun a(output: Q_2.h_2) {
            callback.invoke(file)
        }

        override fun b(exception: ImageCaptureException) {
            exception.printStackTrace()
        }
    }

    /**
     * Captures one photo into file. onSaved gets that same file only on success; a failure is just
     * printed, so the caller is never told.
     */
    fun takePhoto(onSaved: (File) -> Unit, file: File) {
        val outputFileOptions = Q_2.g_2(file)
        // Checks the controller state before capturing into the file.
        o_2.a()
        G0.g_2.f("Camera not initialized.", cameraController.i())
        o_2.a()
        G0.g_2.f("ImageCapture disabled.", (cameraController.b and 1) != 0)
        o_2.a()
        // Throws when the mode read from d.G() is 3 but f() or its b is null; the message ties
        // mode 3 to screen flash.
        if (cameraController.d.G() == 3 && (cameraController.f() == null || cameraController.f().b == null)) {
            throw IllegalStateException("No window set in PreviewView despite setting FLASH_MODE_SCREEN")
        }
        // Fills metadata.a only while metadata.b is false, then sets b, so a value already present
        // is kept; a null from a.b() leaves metadata untouched.
        if (cameraController.a.b() != null) {
            val metadata = outputFileOptions.b
            if (!metadata.b) {
                metadata.a = cameraController.a.b() == 0
                metadata.b = true
            }
        }
        cameraController.d.I(
            outputFileOptions, w0.a_2.c(this),
            ImageSavedCallback(onSaved, file)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views, failing on the first one that is missing.
        val view = layoutInflater.inflate(2131558451, null, false)
        // missingId always holds the ID of the view checked last, so the exception at the end
        // names the first one that was not found.
        var missingId = 2131361994
        val button: Button? = G0.b_2.b(view, 2131361994)
        if (button != null) {
            missingId = 2131362050
            val previewView: PreviewView? = G0.b_2.b(view, 2131362050)
            if (previewView != null) {
                missingId = 2131362282
                val textView: TextView? = G0.b_2.b(view, 2131362282)
                if (textView != null) {
                    missingId = 2131363014
                    val toolbar: Toolbar? = G0.b_2.b(view, 2131363014)
                    if (toolbar != null) {
                        val layout = view as ConstraintLayout
                        this.binding = ActivityLivenessBinding(layout, button, previewView, textView, toolbar)
                        setContentView(layout)
                        E(binding.toolbar)
                        D()!!.t()
                        D()!!.m(true)
                        binding.toolbar.setNavigationOnClickListener { it: View? ->
                            finish()
                        }
                        val activityResultLauncher = y(h.c_2(), CallbackAdapter(this, 3))
                        activityResultLauncher.a("android.permission.CAMERA")
                        binding.previewView.setClipToOutline(true)
                        binding.previewView.setOutlineProvider((object : ViewOutlineProvider() {

                            override fun getOutline(view: View, outline: Outline) {
                                // 500dp becomes pixels by screen density, e.g. 1500 px at density
                                // 3.0; with clipToOutline set, the preview is drawn inside this
                                // rounded rectangle.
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Launches this activity; the input is ignored.
     */
    class CaptureResultContract : h.a_2<Any, List<String>>() {
        override fun a(context: Context, input: Any): Intent {
            return Intent(context, LivenessActivity::class.java)
        }

        /**
         * Null when cancelled or with no result intent; the "images" list itself can still be null
         * if that extra is absent.
         */
        override fun c(intent: Intent?, resultCode: Int): List<String>? {
            return if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getStringArrayListExtra("images")
            } else {
                null
            }
        }
    }

}
