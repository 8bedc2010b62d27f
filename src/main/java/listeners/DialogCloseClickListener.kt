package listeners

import android.app.Dialog
import android.view.View

/**
 * A close button inside a dialog's own layout. Every kind closes the dialog.
 */
class DialogCloseClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
