package settingadmin

import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.action.Function3
import app.adminchat.ServerSelectDialog
import app.callbacks.AppSettingsCallback
import app.network2.ApiClient
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Callback
import settingholder.SettingViewHolder

/**
 * Shows one remote setting as key and value. Tapping the row opens an editor for the value;
 * saving sends it with AdminSetSetting, and once the server has it the settings are read again,
 * so the list and myApplication.settings show the new value. The market row opens the flavour
 * picker instead.
 */
class SettingItemBinder(val activity: AdminSettingActivity) :
    Function3<SettingViewHolder, Int, AppSettingResponse.Result, Unit> {

    override fun apply(p1: SettingViewHolder, p2: Int, p3: AppSettingResponse.Result) {
        p1.keyText.text = p3.key
        p1.valueText.text = p3.value
        // The app's flavour (market) is picked from its four in ServerSelectDialog.
        p1.itemView.setOnClickListener { if (p3.key == "market") ServerSelectDialog(activity).show() else edit(p1, p3) }
    }

    private fun edit(holder: SettingViewHolder, setting: AppSettingResponse.Result) {
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        input.setText(setting.value)
        AlertDialog.Builder(activity)
            .setTitle(setting.key)
            .setView(input)
            .setNegativeButton("لغو", null)
            .setPositiveButton("ذخیره") { _, _ -> save(setting, input.text.toString()) }
            .show()
    }

    /** The answer goes to AppSettingsCallback, which reads the settings again (SettingLoaded). */
    @Suppress("UNCHECKED_CAST")
    private fun save(setting: AppSettingResponse.Result, value: String) {
        ApiClient.getApiCalls(activity).AdminSetSetting(setting.key, value)
            .enqueue(AppSettingsCallback(activity) as Callback<StatusResponse>)
    }
}
