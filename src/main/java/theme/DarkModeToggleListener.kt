package theme

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.bs.doostino.app.widgets.toggle.interfaces.OnToggledListener
import com.bs.doostino.app.widgets.toggle.model.ToggleableView

/**
 * The day/night switch in the drawer header. The switch is on for the light theme, so "darkmode"
 * stores the opposite of it. The new mode applies at once; the main screen handles the uiMode
 * change itself and plays its reveal (MainActivity.onConfigurationChanged).
 */
class DarkModeToggleListener(private val preferences: SharedPreferences) : OnToggledListener {

    override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
        val dark = !isOn
        preferences.edit().putBoolean("darkmode", dark).apply()
        AppCompatDelegate.setDefaultNightMode(
            if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
