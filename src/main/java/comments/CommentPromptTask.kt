package comments

import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.main.listeners.RateAppClickListener
import com.bs.doostino.app.activity.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Offers the comment gift: a sheet asks the user to rate the app in Myket, and its button opens
 * the Myket comment page (RateAppClickListener). The gift is marked pending, so MainActivity
 * claims it when the user comes back. kind is 4, MainActivity's comment check, the only caller.
 */
class CommentPromptTask(val activity: MainActivity, val kind: Int) : Runnable {

    override fun run() {
        if (activity.isFinishing) return
        val sheet = BottomSheetDialog(activity)
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(activity).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            text = "نظرت برامون مهمه 🌟"
        })
        content.addView(TextView(activity).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            text = "با ثبت نظرت در مایکت سکه هدیه بگیر 🎁"
        })
        val rateButton = Button(activity).apply { text = "ثبت نظر" }
        rateButton.setOnClickListener(RateAppClickListener(sheet, activity))
        content.addView(rateButton)
        sheet.setContentView(content)
        activity.commentPending = true
        sheet.show()
    }
}
