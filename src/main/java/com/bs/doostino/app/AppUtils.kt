package com.bs.doostino.app

import android.content.Context
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener

/**
 * The dialogs and hash of AppUiUtils, under the names the chat's gift callback calls them; these
 * dialogs show themselves.
 */
object AppUtils {
    @JvmStatic
    fun showConfirm(
        context: Context, positiveText: String?, negativeText: String?, neutralText: String?, title: String?,
        message: String?, subMessage: String?, positive: DialogButtonListener?, negative: DialogButtonListener?,
        neutral: DialogButtonListener?, iconRes: Int, footerText: String?
    ): ActionEvent = AppUiUtils.showActionDialog(
        context, positiveText, negativeText, neutralText, title, message, subMessage, positive, negative, neutral, iconRes, footerText
    ).also { it.show() }

    @JvmStatic
    fun showAlert(context: Context, buttonText: String?, title: String?, message: String?, listener: DialogButtonListener?, imageRes: Int): ActionEvent =
        AppUiUtils.showImageDialog(context, buttonText, title, message, listener, imageRes).also { it.show() }

    @JvmStatic
    fun hash(text: String): String = AppUiUtils.md5Hex(text)
}
