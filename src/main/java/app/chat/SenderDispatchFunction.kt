/*
 * Runs one of three actions chosen by kind, casting owner, argument and the call's parameter to
 * the types that branch expects, so a mismatched pairing fails with ClassCastException at call
 * time.
 */
package app.chat

import androidx.sqlite.SQLiteConnection
import app.callback.ProfileValueCallback
import app.state.ValueHolder
import com.adivery.sdk.A_2
import com.adivery.sdk.G0_2
import com.bs.doostino.app.model.ChatHistory
import kotlin.jvm.internal.q_2

class SenderDispatchFunction(
    val owner: Any?,
    val kind: Int,
    val argument: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kind 0 writes the sender as one row through the DAO's insert adapter, replacing any
            // row with the same key, and returns null.
            0 -> {
                val dao = owner as SenderDaoImpl
                val sender = argument as ChatHistory.Sender
                val connection = p1 as SQLiteConnection
                val insertAdapter = dao.insertAdapterOfSender
                connection.prepare("INSERT OR REPLACE INTO `Senders` (`senderId`,`gender`,`name`,`picture`,`picture64`,`picture256`,`effect`,`vip`,`golden`,`admin`,`isRestrict`,`isActive`,`isVerify`,`addedDate`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").use { _stmt ->
                    insertAdapter.bind(_stmt, sender)
                    _stmt.step()
                }
                null
            }
            1 -> {
                G0_2.b.a(owner as G0_2, argument as G0_2.b, p1 as A_2)
            }
            else -> { 
                // Any kind other than 0 or 1 stores the holder's value in ref, passes that value
                // to the callback and returns Unit.
                val ref = owner as q_2
                val callback = argument as ProfileValueCallback
                ref.a = (p1 as ValueHolder).value
                callback.invoke(ref.a)
                Unit
            }
        }
}
