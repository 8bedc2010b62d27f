/*
 * Handles four click routes chosen by the action code: liking the story on screen, answering an
 * incoming call, deleting the last passcode digit, and opening the profile menu popup. The target
 * is typed only as KeyEvent.Callback and is cast in each branch to the screen or view that code
 * needs. The call branch copies CallActivity state into its WebRTC manager before the connection
 * is built.
 */
package app.story.credit

import android.view.KeyEvent
import android.view.View
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.story.StoryViewActivity
import com.bs.doostino.app.call2.ui.CallActivity
import com.bs.doostino.app.model.StoryLikeParam
import com.bs.doostino.app.widgets.PasscodeView
import com.bs.doostino.app.activity.MultiClickListener
import app.profile.ProfileBottomSheet
import app.profile.ProfileActionListener
import app.profile.ProfileNavListener
import app.call.webrtc.DeferredAnswerObserver
import app.dispatch2.CallStateUpdater
import app.network2.ApiClient
import ui.payment.ActionClickListener
import app.ui.payment.PaymentClickListener
import app.callback.StoryLikeCallback
import com.zyyoona7.popup.EasyPopup
import android.content.Intent
import com.bs.doostino.app.activity.block.BlockActivity
import app.call.model.CallState
import com.bs.doostino.app.AppPrefs

class RoutedClickListener(
	val target: KeyEvent.Callback,
	val action: Int
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				val activity = target as StoryViewActivity
				// The liked story is the one at the pager's current index, so the stories list and
				// the pages must stay in the same order.
				val storyId = activity.stories[activity.binding.viewPager.currentItem]._id
				val likeParam = StoryLikeParam("like", storyId)
				ApiClient.getApiCalls(activity).StoryLike(likeParam)
					.enqueue(StoryLikeCallback(activity, 1))
			}

			1 -> {
				val callActivity = target as CallActivity
				// The ringtone is stopped and cleared, and the state is set to CONNECTING before
				// the matching UI update is posted to the main thread.
				callActivity.ringtone?.stop()
				callActivity.ringtone = null
				callActivity.callState = CallState.CONNECTING
				callActivity.runOnUiThread(
					CallStateUpdater(CallState.CONNECTING, 1, callActivity)
				)

				val webRtcManager = callActivity.webRtcManager
				val remoteUserId = callActivity.remoteUserId
				val callType = callActivity.callType
				val offer = callActivity.offerSdp

				// The remote id and call type are copied onto the manager before its local tracks
				// and peer connection are built.
				webRtcManager.remoteUserId = remoteUserId
				webRtcManager.callType = callType

				webRtcManager.createLocalTracks()
				webRtcManager.createPeerConnection()

				// With a stored offer, the offer is set as the remote description and
				// DeferredAnswerObserver gets the result; without one, an answer is created and
				// sent right away. A null peerConnection skips the offer step without error.
				if (offer != null) {
					webRtcManager.peerConnection?.setRemoteDescription(
						DeferredAnswerObserver(webRtcManager),
						offer
					)
				} else {
					webRtcManager.createAndSendAnswer()
				}
			}

			2 -> {
				val view = target as PasscodeView
				val inputLength = view.passcodeInput.length
				// Works like backspace: input "123" becomes "12" and the dots are redrawn, while
				// an empty input is left untouched.
				if (inputLength != 0) {
					view.passcodeInput.deleteCharAt(inputLength - 1)
					view.updateDots()
					view.clearError()
				}
			}

			else -> {
				val sheet = target as ProfileBottomSheet
				val dialog = EasyPopup()
				dialog.setContentView(sheet.context, R.layout.profile_dots_dialog)
				dialog.setAnimationStyle(R.style.DialogAnimation)
				dialog.setFocusAndOutsideEnable(true)
				// apply() builds the popup from the settings above, and the findViewById calls
				// after it look up buttons in that built content.
				dialog.apply()

				dialog.findViewById<View>(R.id.btnTransfer)
					.setOnClickListener(PaymentClickListener(dialog, 1, sheet))

				dialog.findViewById<View>(R.id.btnBlock)
					.setOnClickListener(MultiClickListener(dialog, 1, sheet))

				dialog.findViewById<View>(R.id.btnShowBlock)
					.setOnClickListener(ActionClickListener(dialog, 1, sheet))

				dialog.findViewById<View>(R.id.btnShowPackages)
					.setOnClickListener(ProfileActionListener(sheet, 0))

				dialog.findViewById<View>(R.id.btnAdminPanel)
					.setOnClickListener(ProfileNavListener(dialog, 0, sheet))

				// The block list button closes the popup before opening BlockActivity.
				dialog.findViewById<View>(R.id.btnBlockList)
					.setOnClickListener { dialog.dismiss(); sheet.context.startActivity(Intent(sheet.context, BlockActivity::class.java)) }

				// An admin's row: the accounts made on the user's device.
				dialog.findViewById<View>(R.id.btnImeiUsers).visibility =
					if (AppPrefs.getProfile(sheet.context).isAdmin) View.VISIBLE else View.GONE
				dialog.findViewById<View>(R.id.btnImeiUsers)
					.setOnClickListener(app.profile.MultiActionClickListener(dialog, 0, sheet))

				dialog.showAtAnchorView(
					sheet.binding.btnMenu,
					1,
					3
				)
			}
		}
	}
}
