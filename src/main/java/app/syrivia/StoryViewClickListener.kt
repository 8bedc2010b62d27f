/*
 * Opens StoryViewActivity for one story from the admin stories screen. It passes the story, a
 * NeedApproved flag set to true, and the signed-in user's profile from AppPrefs. The view and
 * position arguments are only cast, so a wrong type throws ClassCastException.
 */
package app.syrivia

import android.content.Intent
import android.view.View
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.model.StoryResponse

class StoryViewClickListener constructor(
    private val activity: AdminStoriesActivity,
    private val story: StoryResponse.Story
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        p1 as View
        p2 as Int
        activity.apply {
            val intent = Intent(activity,  StoryViewActivity::class.java)
            intent.putExtra("NeedApproved", true)
            intent.putExtra("Stories", story)
            intent.putExtra("Profile", AppPrefs.getProfile(activity))
            activity.startActivity(intent)
        }
        return Unit
    }
}
