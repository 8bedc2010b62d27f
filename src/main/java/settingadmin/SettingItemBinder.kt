package settingadmin

import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.action.Function3
import app.click.ErrorLogger
import app.network2.ApiClient
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import settingholder.SettingViewHolder

/**
 * Shows one remote setting as key and value. Tapping the row opens an editor for the value;
 * saving sends it with AdminSetSetting, and only a "success" answer changes the value shown. The
 * row's Result is the one myApplication.settings holds, so the app reads the new value at once.
 */
class SettingItemBinder(val activity: AdminSettingActivity) :
    Function3<SettingViewHolder, Int, AppSettingResponse.Result, Unit> {

    override fun apply(p1: SettingViewHolder, p2: Int, p3: AppSettingResponse.Result) {
        p1.keyText.text = p3.key
        p1.valueText.text = p3.value
        p1.itemView.setOnClickListener { edit(p1, p3) }
    }

    private fun edit(holder: SettingViewHolder, setting: AppSettingResponse.Result) {
        val input = EditText(activity)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        input.setText(setting.value)
        AlertDialog.Builder(activity)
            .setTitle(setting.key)
            .setView(input)
            .setNegativeButton("لغو", null)
            .setPositiveButton("ذخیره") { _, _ -> save(holder, setting, input.text.toString()) }
            .show()
    }

    private fun save(holder: SettingViewHolder, setting: AppSettingResponse.Result, value: String) {
        ApiClient.getApiCalls(activity).AdminSetSetting(setting.key, value)
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    if (response.isSuccessful && response.body()?.operation == "success") {
                        setting.value = value
                        holder.valueText.text = value
                        Toast.makeText(activity, "ذخیره شد", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, "ذخیره نشد", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    ErrorLogger.logFailure(call, "call", t, "t", t)
                    Toast.makeText(activity, "ذخیره نشد", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
