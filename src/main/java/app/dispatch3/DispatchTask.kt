/*
 * Runs one of three UI actions on its target, picked by an integer code: 0 shows the soft keyboard
 * for a View, 4 dismisses a ChatActivity's loading dialog, and any other code shows MainActivity's
 * tap target.
 */
package app.dispatch3

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.main.MainActivity

class DispatchTask(val target: Any?, val invokeMethod: Int) : Runnable
{
    override fun run()
    {
        // Each branch casts target to the type that code expects, so a mismatched pair fails with
        // ClassCastException when run.
        when (invokeMethod)
        {
            0 ->
            {
                (target as View).let {
                    val imm = ContextCompat.getSystemService(it.context, InputMethodManager::class.java)!!
                    imm.showSoftInput(it, 1)
                }
            }
            4 ->
            {
                (target as ChatActivity).loadingDialog?.dismiss()
            }
            else ->
            {
                (target as MainActivity).showTapTarget()
            }
        }

    }

}
