/*
 * A single object serves as a spinner, activity-result, pull-to-refresh and dialog-button
 * callback, and every method casts target to the type it needs. A given instance therefore only
 * works for the callback that matches the type of its target. onActivityResult branches on kind.
 * Kind 4 takes a boolean result for SafeImagePickerHelper. Every other kind treats the result as
 * an image picked in ProfileActivity and sends it to UCrop for cropping. onRefresh reloads a paged
 * list from its first page, and onItemSelected tells the chart screen to update which charts are
 * visible.
 */
package app.core

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch4.DispatchRunnable
import app.profile.ProfileBottomSheet
import app.ui3.SafeImagePickerHelper
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.jaredrummler.materialspinner.MaterialSpinner
import com.yalantis.ucrop.UCrop
import app.dialog.DialogButtonListener
import app.dialog.ActionEvent
import paging.PagedListScreen
import java.io.File
import java.util.Calendar

/**
 * Single dispatcher class that forwards results to the appropriate handler.
 * The `target` parameter is the object the callbacks act on.
 * The `kind` parameter indicates which case to execute.
 */
class ResultDispatcher(val target: Any, val kind: Int) :
    MaterialSpinner.OnItemSelectedListener<Any?>,
    ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    DialogButtonListener {

    override fun onActivityResult(param: Any?) {
        when (kind) {
            4 -> {
                val _this = target as SafeImagePickerHelper
                val success = param as Boolean
                // On true the picker opens. On false the waiting callback gets null and is
                // cleared, so it cannot be invoked a second time.
                if (success) {
                    _this.launchPicker()
                } else {
                    _this.activity.runOnUiThread(DispatchRunnable(_this, 3))
                    _this.resultCallback?.invoke(null)
                    _this.resultCallback = null
                }
            }

            else -> {
                val _this = target as ProfileActivity
                val result = param as ActivityResult?
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data
                    // Nothing happens without an OK result and a URI, so a cancelled pick leaves
                    // the screen unchanged.
                    if (uri != null) {
                        val option: Bundle = Bundle()
                        // Configure cropping options based on mediaType
                        if (_this.mediaType != "gallery" && _this.mediaType != "avatar") {
                            option.putFloat("com.yalantis.ucrop.AspectRatioX", 9f)
                            option.putFloat("com.yalantis.ucrop.AspectRatioY", 16f)
                        } else {
                            option.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
                            option.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
                        }
                        // Launch the crop screen
                        val crop = UCrop.of(
                            uri,
                            Uri.fromFile(
                                File(
                                    _this.cacheDir,
                                    Calendar.getInstance().timeInMillis.toString() + ".jpg"
                                )
                            )
                        )
                        // The aspect-ratio entries are copied into UCrop's own option bundle so
                        // the crop screen reads them.
                        crop.withOptions(UCrop.Options().apply { optionBundle.putAll(option) })
                        // Caps the cropped image at 800 by 800 pixels, so a larger pick is scaled
                        // down.
                        crop.withMaxResultSize(800, 800)
                        // The crop result is delivered back to ProfileActivity, which launched it.
                        crop.start(_this)
                    }
                }
            }
        }
    }

    override fun onButtonClick(event: ActionEvent) {
        (target as ProfileBottomSheet).openChat()
    }

    override fun onRefresh() {
        val screen = target as PagedListScreen
        // The page is reset to 1 and the items are cleared before loading, so the refresh restarts
        // from the first page and does not append duplicates.
        screen.page = 1
        screen.items.clear()
        screen.loadItems()
    }

    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
        (target as ChartActivity).updateChartVisibility()
    }
}
