package paging

import app.adminchat.ApiCallback
import app.network2.ApiClient
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.model.StoryResponse
import retrofit2.Callback

/**
 * The admin stories list reached its end (kind 2): the next page is requested with the same filters
 * as the first, and ApiCallback kind 4 appends it.
 */
class ReachEndListener(private val activity: AdminStoriesActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.page++
        ApiClient.getApiCalls(activity).AdminStories(activity.page, false, false)
            .enqueue(ApiCallback<StoryResponse>(activity, 4))
    }
}
