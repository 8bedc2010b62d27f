package app.story.credit

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.story.StoryViewActivity

class ShowcaseReportAction(val activity: StoryViewActivity) : n4.e_2.l_2() {
    /**
     * Marks the report showcase as seen, then resumes the paused story progress.
     */
    override fun d(view: n4.e_2?) {
        AppPrefs.putBooleanPref(activity, "story_report_showcase", true)
        activity.binding.storyProgressView.resume()
    }
}
