/*
 * Acts as several unrelated callbacks at once. It stores a completed Firebase token in
 * preferences, maps database cursor rows to event contexts, forwards a transition to a listener,
 * and hands a throwable to a static call. A static helper writes two numbers into a builder.
 */
package storage

import android.database.Cursor
import android.util.Base64
import android.util.Log
import androidx.transition.Transition
import com.adivery.sdk.l0_2
import com.adivery.sdk.v_2
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.myApplication
import persistence.EventStore
import priority.Priorities
import tasks.CompletionListener
import tasks.PendingResult
import transport.EventContext

class FirebaseCursorHelper : Transition.g_2, CompletionListener<Any?>, EventStore.CursorMapper<Any?, Any?>, l0_2<Any?, Any?> {

    companion object {
        @JvmStatic
        fun append(left: Int, right: Int, infix: String, suffix: String, builder: StringBuilder) {
            builder.append(left)
            builder.append(infix)
            builder.append(right)
            builder.append(suffix)
        }
    }

    override fun a_6(o: Any?): Any? {
        return v_2.a(o as Throwable)
    }

    override fun d(listener: Transition.f_2, transition: Transition, reverse: Boolean) {
        listener.i(transition)
    }

    override fun onComplete(task: PendingResult<Any?>) {
        if (task.isSuccessful()) {
            AppPrefs.putStringPref(
                myApplication.appContext,
                "firebasetoken", task.getResult() as String?
            )
            val token: String = task.getResult()!! as String
            // Only the token's length is logged, not the token itself.
            Log.i("firebase token", "received (" + token.length + " chars)")
        }
    }

    override fun apply(t: Any?): Any? {
        val cursor = t as Cursor
        val subscribeModelList = ArrayList<Any?>()

        // Column 0 is never read. Columns 1 to 3 hold the backend name, the priority value and
        // Base64 extras, and each row adds one built context.
        while (cursor.moveToNext()) {
            val song = EventContext.builder()
            song.setBackendName(cursor.getString(1))
            song.priority = Priorities.fromValue(cursor.getInt(2))
            val s = cursor.getString(3)
            // A null extras column stays null instead of becoming an empty array. Flag 0 is
            // Base64.DEFAULT.
            val bytes = if (s == null) null else Base64.decode(s, 0)
            song.extras = bytes
            subscribeModelList.add(song.build())
        }

        return subscribeModelList
    }
}
