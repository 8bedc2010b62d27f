/*
 * Serves two unrelated roles chosen by what target holds. One is a Room query that lists dependent
 * work IDs from a WorkDatabase_Impl. The other is a Retrofit callback that, on a successful
 * response with a body, closes a bottom sheet and shows a dialog in MainActivity. target and
 * listener are untyped and cast at the point of use.
 */
package app.domaincheck

import android.content.Context
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl
import app.click.ErrorLogger
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.MainActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.bottomsheet.BottomSheetDialog

class MultiCallbackHandler(var target: Any? = null,
                           var listener: Any? = null) : Callback<Any> {
    fun findDependentWorkIds(s: String?): ArrayList<String> {
        val database = target as WorkDatabase_Impl
        val statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        // A null id binds SQL NULL, and prerequisite_id=NULL matches no row, so the result is then
        // an empty list.
        if (s == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, s)
        }
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(statement, null as CancellationSignal?)
        try {
            // Sizing the list to cursor.count avoids regrowing it while rows are read.
            val arrayList = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun onFailure(call: Call<Any>, e: Throwable) {
        ErrorLogger.e(call, "call", e, "t", e)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            // When the body is null, nothing is dismissed or shown.
            if (response.body() != null) {
                val sheet = target as BottomSheetDialog
                sheet.dismiss()
                val context: Context = listener as MainActivity
                AppUiUtils.showImageDialog(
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
