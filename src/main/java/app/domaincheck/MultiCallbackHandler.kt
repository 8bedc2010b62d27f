package app.domaincheck

import T9.A_2
import T9.Z0_2
import T9.e1_2
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import app.click.ErrorLogger
import com.bs.doostino.app.MessageDialog
import com.bs.doostino.app.activity.main.MainActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One object serves several callback roles. target and listener are cast to whatever each role
 * needs, so an instance only works for roles that match what it was built with.
 */
class MultiCallbackHandler(private val target: Any? = null,
                           private val listener: Any? = null) : A_2, m6.a_2, Callback<Any> {
    /**
     * This and the next two methods forward only when a listener exists and b accepts the level.
     */
    override fun a(level: Z0_2?, message: String?, e: Throwable?) {
        val delegate = listener as A_2?
        if (delegate != null && this.b(level)) {
            delegate.a(level, message, e)
        }
    }

    /**
     * A level passes only when config.i is set and its ordinal is at or above k. A null level
     * never passes.
     */
    override fun b(level: Z0_2?): Boolean {
        val config = target as e1_2
        val threshold = config.k
        return level != null && config.i && level.ordinal >= threshold.ordinal
    }

    override fun c(level: Z0_2?, message: String?, vararg args: Any?) {
        val delegate = listener as A_2?
        if (delegate != null && this.b(level)) {
            delegate.c(level, message, *args)
        }
    }

    override fun d(level: Z0_2?, e: Throwable?, message: String?, vararg args: Any?) {
        val delegate = listener as A_2?
        if (delegate != null && this.b(level)) {
            delegate.d(level, e, message, *args)
        }
    }

    override fun e(task: m6.g_2): Any {
        val sender = target as s5.a_2
        val extras = listener as Bundle?
        if (!task.n()) {
            return task
        }
        val bundle = task.j() as Bundle?
        return if (bundle == null || !bundle.containsKey("google.messenger")) {
            task
        } else sender.a(extras).o(s5.r_2.a, s5.p_2.a)
    }

    fun findDependentWorkIds(s: String?): ArrayList<String> {
        val database = target as WorkDatabase_Impl
        val statement = RoomSQLiteQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // A null id binds NULL, and "= NULL" matches no row, so the result is empty.
        if (s == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, s)
        }
        // Room does not allow this blocking query inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(statement, null as CancellationSignal?)
        try {
            val arrayList = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            // The cursor and statement are released even if reading fails.
            cursor.close()
            statement.release()
        }
    }

    override fun onFailure(call: Call<Any>, e: Throwable) {
        ErrorLogger.e(call, "call", e, "t", e)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            // The sheet closes and the dialog shows only for a successful response with a non-null
            // body.
            if (response.body() != null) {
                val sheet = target as com.google.android.material.bottomsheet.b_2
                sheet.dismiss()
                val context: Context = listener as MainActivity
                MessageDialog.create(
                    context,
                    context.getString(2131951714),
                    (listener as MainActivity).getString(2131952073),
                    "",
                    null,
                    2131231130
                ).show()
            }
        }
    }

}
