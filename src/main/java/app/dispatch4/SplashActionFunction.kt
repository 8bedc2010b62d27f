package app.dispatch4

import android.content.Intent
import balloon.ContextHolder
import balloon.PreferenceStore
import com.adivery.sdk.E_2
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.main.MainActivity
import com.tougee.recorderview.RecordCircleView

/**
 * Kinds 0–2 have fixed targets; any other kind expects a ContextHolder.
 */
class SplashActionFunction(
    val target: Any,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return RecordCircleView.e(target as RecordCircleView)
            }
            1 -> {
                return E_2.a(target as E_2)
            }
            2 -> {
                with(target as SplashActivity) {
                    // Navigate to main activity
                    val intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK empties the existing task, so Back from
                    // MainActivity cannot return to the splash screen.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    startActivity(intent)
                    finish()
                }
                return Unit
            }
            else -> {
                val holder = target as ContextHolder
                val context = holder.context
                // Double-checked creation of the shared instance
                var store = PreferenceStore.instance
                if (store == null) {
                    // The instance is re-read under the lock, so two threads that both saw null
                    // still create only one PreferenceStore.
                    synchronized(PreferenceStore) {
                        store = PreferenceStore.instance
                        if (store == null) {
                            store = PreferenceStore()
                            PreferenceStore.instance = store
                            context.getSharedPreferences("com.skydoves.balloon", 0)
                        }
                    }
                }
                // Never null here: either the existing instance or the one just created.
                return store
            }
        }
    }
}
