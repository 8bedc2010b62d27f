/*
 * When the report showcase tap target is dismissed, whether by the user or not, it stores the
 * "story_report_showcase" flag as true and resumes the story progress view.
 */
package app.story.credit

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.getkeepsafe.taptargetview.TapTargetView

class ShowcaseReportAction(val activity: StoryViewActivity) : TapTargetView.Listener() {
    override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
        AppPrefs.putBooleanPref(activity, "story_report_showcase", true)
        activity.binding.storyProgressView.resume()
    }
}
