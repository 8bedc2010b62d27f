package app.chat.ui

import app.dialog.ActionEvent
import com.adivery.sdk.Adivery

/**
 * Runs once the "ad in a moment" notice has been seen (kind 0, the chat list's group join): the
 * notice closes and the rewarded ad shows; closing the ad joins the group. If the notice was
 * cancelled meanwhile, nothing is shown.
 */
class AdDialogDelayedAction(
    private val dialog: ActionEvent,
    private val kind: Int,
    private val fragment: ChatListFragment
) : Runnable {
    override fun run() {
        if (!dialog.dialog.isShowing || !fragment.isAdded) return
        dialog.dismiss()
        val placementId = fragment.rewardedPlacementId
        if (placementId != null) Adivery.showAd(placementId)
    }
}
