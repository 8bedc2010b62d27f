package app.chat.ui

import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.c_2
import app.profile.ProfileWriteExecutor
import com.adivery.sdk.c1_2
import com.bs.doostino.app.activity.main.MainActivity

/**
 * Runs one deferred action picked by type. target must be the class that branch casts to, or the
 * cast throws ClassCastException.
 */
class DeferredTask(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as ChatListFragment
                // The page resets to 1 and the adapter is emptied before reloading, so the reload
                // starts from the first page with no old rows.
                fragment.page = 1
                fragment.mainAdapter.clearAll()
                fragment.loadChatList()
            }
            1 -> {
                c1_2.d(target as Runnable)
            }
            2 -> {
                c_2.b(target as Context, ProfileWriteExecutor(), c_2.a, false)
            }
            else -> {
                // 8388613 == Gravity.END
                val drawerLayout = (target as MainActivity).binding.drawerLayout
                // A layout without an end-gravity drawer throws instead of silently doing nothing.
                val drawerView = drawerLayout.e(8388613)
                    ?: throw IllegalArgumentException(
                        "No drawer view found with gravity ${DrawerLayout.i(8388613)}"
                    )
                drawerLayout.c(drawerView, true)
            }
        }
    }

}
