/*
 * Checks the faces detected in a chosen photo before the photo becomes the avatar: an empty list
 * or more than one face shows an explaining dialog and stops, and exactly one face hands the file
 * to setAvatar.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import java.io.File

class FaceDetectCallback(private val activity: ProfileEditActivity, private val file: File) :
    (List<*>) -> Unit {
    override fun invoke(faces: List<*>) {
        // For example, a result of size 0 gets this dialog, size 2 gets the second one, and size 1
        // reaches setAvatar.
        if (faces.isEmpty()) {
            AppUiUtils.showImageDialog(
                activity,
                activity.getString(R.string.message_bad_request),
                "تشخیص چهره",
                "عکسی که فرستادی تایید نشد!\nعکس حتما باید واضح باشه و از صورت و چهره ا\u064eت باشه تا ما تاییدش کنیم.\n\nراهنما: اگه چهره کامل مشخص نباشه یا عینک داشته باشی یا موبایل جلوی صورتت باشه بازم تایید نمیشه!",
                null,
                R.drawable.ic_emotion_sad
            )
            return
        }

        if (faces.size > 1) {
            AppUiUtils.showImageDialog(
                activity,
                activity.getString(R.string.message_bad_request),
                "تشخیص چهره",
                "فقط یک چهره مجازه که تو عکس باشه\n\nدر عکسی که انتخاب کردی بیش از یک چهره شناسایی شد!",
                null,
                R.drawable.ic_emotion_sad
            )
            return
        }

        activity.setAvatar(file)
    }
}
