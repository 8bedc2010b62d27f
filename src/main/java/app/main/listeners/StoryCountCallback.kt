/*
 * Shows a story count badge on the admin menu item. On a successful response with a body, it
 * styles the item's action view, a MaterialTextView, and sets its text and background from
 * storiesCount. A null body ends the call early, and failures are only logged.
 */
package app.main.listeners

import android.graphics.Typeface
import android.view.Gravity
import android.view.MenuItem
import app.click.ErrorLogger
import app.domaincheck.CameraResultHelper
import androidx.core.content.res.ResourcesCompat
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.StoryResponse
import com.google.android.material.textview.MaterialTextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryCountCallback : Callback<StoryResponse> {

    private var activity: MainActivity? = null

    constructor(activity: MainActivity)
    {
        this.activity = activity
    }

    override fun onResponse(call: Call<StoryResponse>, response: Response<StoryResponse>) {
        if (CameraResultHelper.isSuccessfulResponse(call, "call", response, "response")) {
            if (response.body() == null)
                return
            val storyCount: Int = response.body()!!.storiesCount
            // adminMenuItem must be set on the activity before the response arrives.
            val adminMenuItem: MenuItem = activity!!.adminMenuItem!!
            val tv: MaterialTextView? = adminMenuItem.getActionView() as MaterialTextView?
            val typeface: Typeface? = ResourcesCompat.getFont(activity!!, R.font.dana_dmd)
            if (tv != null) {
                tv.setTypeface(typeface)
            }
            // The 48 by 32 dp size is applied to the existing layout params object without
            // reassigning it.
            val params = tv?.layoutParams
            params?.height = AppUiUtils.dpToPx(activity!!, 48)
            params?.width = AppUiUtils.dpToPx(activity!!, 32)
            tv?.setGravity(Gravity.CENTER)
            tv!!.setTextColor(activity!!.resources.getColor(R.color.colorPrimaryD))
            // Example: 3 stories show "3" on the badge background. A count of 0 or less clears
            // both text and background, so a previous badge is removed.
            if (storyCount > 0) {
                // Badge with the number of stories
                tv.background = activity!!.getDrawable(R.drawable.badge_ic)
                tv.text = Integer.toString(storyCount)
            } else {
                tv.text = ""
                tv.background = null
            }
        }
    }

    override fun onFailure(call: Call<StoryResponse>, t: Throwable) {
        ErrorLogger.logFailure(call, "call", t, "t", t)
    }
}
