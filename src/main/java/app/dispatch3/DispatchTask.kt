package app.dispatch3

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.chatlist.ChatListFragment
import app.compat.ColorResources
import app.messaging.NotificationDelegationTask
import app.tasks.CompletionSource
import app.tasks.TaskResults
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import org.webrtc.SurfaceTextureHelper

/**
 * Runs one of several fixed actions chosen by invokeMethod. The target must be the type that case
 * casts to, or the cast throws ClassCastException. Any code not listed falls through to the
 * MainActivity case.
 */
class DispatchTask(val target: Any?, val invokeMethod: Int) : Runnable
{
    override fun run()
    {
        when (invokeMethod)
        {
            0 ->
            {
                (target as View).let {
                    val imm = ColorResources.SystemServices.get(it.context, InputMethodManager::class.java)
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested,
                    // not forced.
                    imm.showSoftInput(it, 1)
                }
            }
            1 ->
            {
                (target as ChatListFragment).resultListener.onResult(null)
            }
            2 ->
            {
                com.adivery.sdk.networks.adivery.a_2.a_3.a(target as kotlin.jvm.internal.t_2)
            }

            3 ->
            {
                (target as FirebaseMessaging).let { firebaseMessaging ->

                    val context: Context = firebaseMessaging.d

                    // applicationContext can be null, so this falls back to the given context.
                    // Mode 0 is MODE_PRIVATE.
                    val sharedPreferences = (context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
                    val proxyNotificationInitialized = sharedPreferences.getBoolean("proxy_notification_initialized", false)
                    // The whole delegation setup is skipped once this preference reads true.
                    if (!proxyNotificationInitialized)
                    {

                        // Delegation defaults to enabled. Only an explicit manifest meta-data
                        // entry can turn it off.
                        var appInfo: ApplicationInfo?
                        var developerDelegateSetting = true
                        try
                        {
                            val packageManager = context.applicationContext.packageManager
                            appInfo = packageManager?.getApplicationInfo(context.applicationContext.packageName, PackageManager.GET_META_DATA)

                        }
                        catch (e: PackageManager.NameNotFoundException)
                        {
                            // A package that cannot be found is treated like one with no
                            // meta-data, which keeps the default.
                            appInfo = null
                        }
                        if (appInfo != null)
                        {
                            if (appInfo.metaData != null)
                            {
                                if (appInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled"))
                                    developerDelegateSetting = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")

                            }
                        }
                        // Notification delegation exists only on API 29 (Q) and later. Older
                        // versions just get an already-completed null result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        {
                            val delegateSettingEnabled = developerDelegateSetting
                            val completionSource = CompletionSource<Any>()
                            val delegationTask = NotificationDelegationTask(context, delegateSettingEnabled, completionSource)
                            // Runs on the current thread, not on an executor.
                            delegationTask.run()
                        }
                        else
                        {
                            TaskResults.completed(null)
                        }
                    }
                }
            }
            4 ->
            {
                (target as ChatActivity).loadingDialog?.dismiss()
            }
            5 ->
            {
                SurfaceTextureHelper.b(target as SurfaceTextureHelper)
            }
            else ->
            {
                (target as MainActivity).showTapTarget()
            }
        }

    }

}
