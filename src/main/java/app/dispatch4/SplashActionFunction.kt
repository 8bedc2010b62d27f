/*
 * Used as a no-argument callback on a SplashActivity; the cast happens only for kind 2, so other
 * kinds accept any target.
 */
package app.dispatch4

import android.content.Intent
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.main.MainActivity

/**
 * Kind 2 leaves the splash screen for MainActivity; any other kind does nothing.
 */
class SplashActionFunction(
    val target: Any,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                with(target as SplashActivity) {
                    // Navigate to main activity
                    val intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK combined with CLEAR_TASK drops the existing task, leaving
                    // MainActivity as the only screen, so back cannot return to the splash.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    startActivity(intent)
                    finish()
                }
                return Unit
            }
        }
        return Unit
    }
}
