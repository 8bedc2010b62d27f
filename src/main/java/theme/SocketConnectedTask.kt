package theme

import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity

/**
 * Runs on the UI thread when the socket is back (MainActivity.SocketConnected) and puts back the
 * title that "connecting..." replaced: the share prompt while shared text or an image waits for a
 * chat, otherwise the default title. kind is the slot the main screen gives this task; it has one
 * action.
 */
class SocketConnectedTask(
    private val activity: MainActivity,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val binding = activity.binding ?: return
        val sharePending = activity.sharedText != null || activity.sharedImageUri != null
        binding.content.txtTitle.setText(if (sharePending) R.string.msg6 else R.string.msg1)
    }
}
