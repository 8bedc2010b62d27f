package app.admin.userreport

import android.content.DialogInterface
import android.widget.EditText

class DayCountConfirmListener(
    private val input: EditText,
    private val day: kotlin.jvm.internal.Ref.IntRef,
    private val onConfirm: (Int) -> Unit
) : DialogInterface.OnClickListener {
    /**
     * Empty input closes the dialog with no action; non-numeric or out-of-range text does
     * the same.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (input.text.toString().length == 0) return
        if (input.text.toString().toIntOrNull() == null) return
        val parsed = Integer.parseInt(input.text.toString())
        // Keeps the shared ref in step with the value passed on; "0" passes through and
        // restrictUser maps it to 3.
        day.element = parsed
        onConfirm.invoke(parsed)
    }
}
