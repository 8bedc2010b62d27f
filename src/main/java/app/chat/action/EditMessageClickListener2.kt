/*
 * After closing the message menu, opens a second bottom sheet for editing the message's text. It
 * prefills an EditText and applies length and line limits taken from app settings. OK hands the
 * edited text to EditMessageClickListener, and cancel closes the sheet through
 * BottomSheetCancelListener.
 */
package app.chat.action

import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import app.ui3.LineLimitFilter
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.message.ChatMessage2

class EditMessageClickListener2(
    val message: ChatMessage2,
    val activity: ChatActivity,
    val dialog: BottomSheetDialog
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val editsheet = BottomSheetDialog(this.activity)
        val editView: View =
            this.activity.layoutInflater.inflate(R.layout.layout_edittext, null)
        val editText = editView.findViewById<EditText>(R.id.edittext)
        editText.setText(message.text)
        // Limit choice: in group chats the group setting replaces the general one, a value of zero
        // or less falls back to 200, and read-only chats get 30000 regardless. For example, a
        // group setting of 0 ends at 200 unless the chat is read-only.
        var MAX_TEXT: Int =
            myApplication.getSettingInt("message_max_length")
        if (this.activity.isGroupChat) {
            MAX_TEXT = myApplication.getSettingInt("message_max_length_in_group")
        }
        if (MAX_TEXT <= 0) MAX_TEXT = 200
        if (this.activity.isReadOnly) MAX_TEXT = 30000
        val lengthFilter: InputFilter.LengthFilter = InputFilter.LengthFilter(MAX_TEXT)
        var MAX_LINE: Int =
            myApplication.getSettingInt("message_max_line")
        // Only exactly 0 falls back to 10 lines; any other value, negative included, is passed
        // through as it is.
        if (MAX_LINE == 0) MAX_LINE = 10
        val lineFilter: LineLimitFilter =
            LineLimitFilter(if ((this.activity.isReadOnly)) 100 else MAX_LINE)
        // Filters apply except in read-only one-to-one chats, where input is unlimited, so the
        // 30000-character and 100-line limits only take effect in read-only group chats.
        if (!this.activity.isReadOnly || this.activity.isGroupChat) {
            editText.filters = arrayOf(lengthFilter, lineFilter)
        }
        val ok = editView.findViewById<Button>(R.id.ok)
        val cancel = editView.findViewById<Button>(R.id.cancel)
        cancel.setOnClickListener(BottomSheetCancelListener(editsheet))
        ok.setOnClickListener(
            EditMessageClickListener(
                message,
                editText,
                this.activity,
                editsheet
            )
        )
        editsheet.setContentView(editView)
        editsheet.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        editsheet.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val bottomSheet =
            editsheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        bottomSheet.setBackgroundResource(R.drawable.rounded_layout)
        editsheet.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of peeking.
        editsheet.behavior.state = 3
        editsheet.show()
    }
}
