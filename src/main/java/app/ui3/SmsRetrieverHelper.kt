package app.ui3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.bs.doostino.app.event.SMSEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus

/**
 * Waits for the code SMS through the SMS Retriever API. A code found in the message is posted as
 * an SMSEvent (the code page fills itself from it) and handed to the listener.
 */
object SmsRetrieverHelper {

    interface Listener {
        /** The code read from the SMS. */
        fun onResult(field: String)

        /** The message when it holds no code, or the reason when waiting failed or timed out. */
        fun onError(smsBody: String?)
    }

    private var receiver: BroadcastReceiver? = null

    /**
     * Starts a retriever window (five minutes) and listens for its broadcast. A later call replaces
     * the earlier listener.
     */
    @JvmStatic
    fun start(context: Context, listener: Listener) {
        val appContext = context.applicationContext
        receiver?.let { old ->
            try {
                appContext.unregisterReceiver(old)
            } catch (e: IllegalArgumentException) {
            }
        }
        val smsReceiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
                val extras = intent.extras ?: return
                val status = BundleCompat.getParcelable(extras, SmsRetriever.EXTRA_STATUS, Status::class.java)
                release(appContext, this)
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
                        val code = findCode(message)
                        if (code == null) {
                            listener.onError(message)
                        } else {
                            EventBus.getDefault().post(SMSEvent(code))
                            listener.onResult(code)
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> listener.onError("timeout")
                }
            }
        }
        receiver = smsReceiver
        ContextCompat.registerReceiver(
            appContext,
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        SmsRetriever.getClient(appContext).startSmsRetriever()
            .addOnFailureListener { e -> listener.onError(e.message) }
    }

    private fun release(context: Context, r: BroadcastReceiver) {
        if (receiver !== r) return
        receiver = null
        try {
            context.unregisterReceiver(r)
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * The first run of 4 to 8 digits, Persian or Arabic-Indic digits read as Latin ones:
     * "کد شما: ۱۲۳۴۵" gives "12345".
     */
    @JvmStatic
    fun findCode(message: String): String? {
        val latin = buildString {
            for (ch in message) {
                append(
                    when (ch) {
                        in '\u06f0'..'\u06f9' -> '0' + (ch - '\u06f0')
                        in '\u0660'..'\u0669' -> '0' + (ch - '\u0660')
                        else -> ch
                    }
                )
            }
        }
        return Regex("(?<![0-9])[0-9]{4,8}(?![0-9])").find(latin)?.value
    }
}
