package app.ui3

import A1.a_2
import A1.b_2
import com.bs.doostino.app.activity.SplashActivity

//Check if passcode was set
object PasscodeChecker {
    @JvmStatic
    fun hasPasscode(activity: SplashActivity): Boolean {
        val builder = b_2.a_2(activity)
        builder.b(b_2.b_3.AES256_GCM)
        val mainKeyAlias = builder.a()
        val encryptedPrefs = a_2.a(
            activity,
            mainKeyAlias,
            a_2.c_2.AES256_SIV,
            a_2.d_2.AES256_GCM
        )
        // True only when the encrypted store holds a "user_passcode" entry; the value itself is
        // not checked.
        return encryptedPrefs.getString("user_passcode", null) != null
    }
}
