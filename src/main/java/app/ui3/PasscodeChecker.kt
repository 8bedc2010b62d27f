/*
 * Reports whether a passcode entry exists in encrypted preferences, without reading out or
 * returning its value.
 */
package app.ui3

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.bs.doostino.app.activity.SplashActivity

//Check if passcode was set
object PasscodeChecker {
    @JvmStatic
    fun hasPasscode(activity: SplashActivity): Boolean {
        // Builds or loads an AES-256-GCM master key, then opens "passcode_prefs" with AES-256-SIV
        // keys and AES-256-GCM values; these schemes must match the ones the file was written
        // with.
        val builder = MasterKey.Builder(activity)
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        val mainKeyAlias = builder.build()
        val encryptedPrefs = EncryptedSharedPreferences.create(
            activity,
            "passcode_prefs",
            mainKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        // Any stored string, even an empty one, counts as a passcode being set.
        return encryptedPrefs.getString("user_passcode", null) != null
    }
}
