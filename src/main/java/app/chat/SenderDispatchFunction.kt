package app.chat

import androidx.sqlite.SQLiteConnection
import app.callback.ProfileValueCallback
import app.state.ValueHolder
import com.bs.doostino.app.model.ChatHistory
import kotlin.jvm.internal.Ref

/**
 * Kind 0 upserts a sender through the DAO's insert adapter and returns null. Any other kind
 * stores the holder's value in ref.element and passes it to the callback.
 */
class SenderDispatchFunction(
    val owner: Any?,
    val kind: Int,
    val argument: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val dao = owner as SenderDaoImpl
                val sender = argument as ChatHistory.Sender
                val connection = p1 as SQLiteConnection
                val insertAdapter = dao.insertAdapterOfSender
                // OR REPLACE deletes any row with a conflicting key before inserting. use closes
                // the statement even if bind or step throws.
                connection.prepare("INSERT OR REPLACE INTO `Senders` (`senderId`,`gender`,`name`,`picture`,`picture64`,`picture256`,`effect`,`vip`,`golden`,`admin`,`isRestrict`,`isActive`,`isVerify`,`addedDate`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").use { _stmt ->
                    insertAdapter.bind(_stmt, sender)
                    _stmt.step()
                }
                null
            }
            else -> { 
                val ref = owner as Ref.ObjectRef<Any?>
                val callback = argument as ProfileValueCallback
                ref.element = (p1 as ValueHolder).value
                callback.invoke(ref.element)
                Unit
            }
        }
}
