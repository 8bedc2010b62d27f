/*
 * Plays one of two roles, set by the constructor. With a ColorTask owner, it holds a value, and
 * each change made through setValue invokes that task. With a ProfileActivity owner and a
 * BottomSheetDialog, it handles the Retrofit reply to a story submission: both outcomes first
 * dismiss the activity's loading dialog, and a failed call or unsuccessful reply ends with a retry
 * dialog. The casts of owner and value assume the matching constructor was used.
 */
package app.story

import app.click.ErrorLogger
import app.dispatch4.ColorTask
import app.network2.ApiClient
import reflection.ReflectFunctionBase
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.profile.StoryLoadCallback
import com.bs.doostino.app.model.StatusResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryCallback : Callback<StatusResponse>
{
    var value: Any?
    val owner: Any

    constructor(initializer: Any?, initialValue: ColorTask)
    {
        owner = initialValue
        this.value = initializer
    }

    constructor(profileActivity: ProfileActivity, bottomSheet: BottomSheetDialog)
    {
        owner = profileActivity
        value = bottomSheet
    }

    fun getValue(property: ReflectFunctionBase<*>): Any?
    {
        return value
    }

    fun setValue(property: ReflectFunctionBase<*>, newValue: Any?)
    {
        // Only a changed value triggers the ColorTask, so setting the same value again does
        // nothing.
        if (value != newValue)
        {
            value = newValue
            (owner as ColorTask).invoke()
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable)
    {

        // The call and throwable are logged before the user sees the failure dialog.
        ErrorLogger.log(call, "call", t, "t", t)
        val profileActivity = owner as ProfileActivity
        profileActivity.loadingDialog?.dismiss()
        AppUiUtils.showTitledMessageDialog(profileActivity, profileActivity.getString(R.string.failed), profileActivity.getString(R.string.retry), R.drawable.button24)

    }

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>)
    {

        val profileActivity = owner as ProfileActivity

        profileActivity.loadingDialog?.dismiss()


        // A non-2xx response, a missing body or an operation other than "success" falls through to
        // the retry dialog at the end.
        if (response.isSuccessful)
        {
            if (response.body()?.getOperation() == "success")
            {
                (value as BottomSheetDialog).dismiss()
                // 2131231128 is the drawable resource id shown with the confirmation dialog
                AppUiUtils.showImageDialog(profileActivity, "متوجه شدم", "استوری", "استوری شما توی صف بررسی قرار گرفته و بعد از بررسی ادمین منتشر میشه\n\n\n" + "توجه: از زمانی که استوری منتشر بشه به مدت ۷۲ ساعت کامل نمایش داده میشه و بعد از انتشار امکان حذف استوری نیست.", null, 2131231128)
                // After a successful submission, this reloads the user's own stories through
                // StoryLoadCallback, and the return skips the failure dialog.
                ApiClient.getApiCalls(profileActivity).StoryMySelf().enqueue(StoryLoadCallback(profileActivity))
                return
            }

        }

        AppUiUtils.showImageDialog(profileActivity, profileActivity.getString(R.string.failed), profileActivity.getString(R.string.retry), "", null, R.drawable.button24)

    }

}
