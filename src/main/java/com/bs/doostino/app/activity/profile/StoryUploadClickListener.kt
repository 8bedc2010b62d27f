/*
 * Uploads a new story when the sheet's send button is tapped. It reads the chosen text color and
 * caption, shows a loading dialog, sends the image as a multipart form with progress reports, and
 * hands the reply and the bottom sheet to StoryCallback.
 */
package com.bs.doostino.app.activity.profile

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.network2.ApiClient
import app.story.StoryCallback
import app.ui3.ProgressRequestBody
import okhttp3.MultipartBody
import java.io.File

class StoryUploadClickListener(
    private val colorGroup: RadioGroup,
    private val activity: ProfileActivity,
    private val imageFile: File,
    private val contextInput: TextView,
    private val sheet: BottomSheetDialog
) : View.OnClickListener {
    @OptIn(ExperimentalStdlibApi::class)
    override fun onClick(v: View) {
        // Only textWhite selects white; any other checked id, including none (-1), gives black.
        val color = if (colorGroup.checkedRadioButtonId == R.id.textWhite)
            activity.getColor(R.color.white) else activity.getColor(R.color.black)
        val context = contextInput.text.toString()
        // toHexString writes all eight hex digits of the ARGB int, so for example 0xFF000000
        // becomes "ff000000".
        val textColor = color.toHexString()
        // Kept on the activity so code that runs later can reach the dialog.
        activity.loadingDialog = AppUiUtils.showInfoDialog(activity,
            "در حال آپلود تصویر",
            activity.getString(R.string.txt_see_in_five_min), null, null,
            R.drawable.ic_upload)
        val buffer = ProgressRequestBody(
            imageFile, "image/jpeg", UploadProgressListener(activity))
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addPart(MultipartBody.Part.createFormData(
                "file", imageFile.name, buffer))
            .addFormDataPart("context", context)
            .addFormDataPart("textColor", textColor)
            .build()
        val response = ApiClient.getApiCalls(activity).StoryAdd(body)
        response.enqueue(StoryCallback(activity, sheet))
    }
}
