/*
 * Handles two click actions: reporting a story behind a confirmation dialog, and hanging up a call
 * by telling the remote peer and then tearing down the local call. Codes other than 0 and 2 do
 * nothing.
 */
package app.story.credit

import android.view.View
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.call2.ui.CallActivity
import app.dispatch.DispatchAdapter
import shop.ShopCallbacks
import app.call.signaling.SignalingClient
import org.json.JSONObject

class GuardedClickListener(
	val target: Any,
	val action: Int
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				val activity: StoryViewActivity = target as StoryViewActivity
				// Pausing first keeps the story from advancing while the report dialog is open.
				activity.binding.storyProgress.pause()
				AppUiUtils.showActionDialog(
					activity, "گزارش", "انصراف", null, "گزارش محتوای نامناسب",
					"این استوری گزارش شود؟ مطمئن هستید؟", null,
					DispatchAdapter(activity, 2),
					ShopCallbacks(activity, 2),null,
					R.drawable.ic_help,
					null
				).show()
			}

			2 -> {
				val activity = target as CallActivity
				val manager = activity.webRtcManager

				val remoteUserId = manager.remoteUserId
				// The hang-up message is sent only when a remote peer is known, for example
				// {"type":"end_call","target":"u7"}; disposing resources and finishing run either
				// way.
				if (remoteUserId != null) {
					SignalingClient.getInstance()
					val json: JSONObject = JSONObject()
					json.put("type", "end_call")
					json.put("target", remoteUserId)
					SignalingClient.getInstance().send(json.toString())
				}

				manager.disposeResources()
				activity.finish()
			}
		}
	}
}
