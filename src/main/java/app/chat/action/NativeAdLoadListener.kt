/*
 * When the native ad finishes loading, the ad image in the chat screen's ad container is made
 * visible, and taps on it are forwarded to the ad view's click handling.
 */
package app.chat.action

import app.domaincheck.show
import com.adivery.sdk.AdiveryAdListener
import com.bs.doostino.app.activity.chat.ChatActivity

class NativeAdLoadListener(
    private val activity: ChatActivity
) : AdiveryAdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
        val content = activity.binding.adContainer.adImage
        content.show()
        content.setOnClickListener  {
            activity.binding.adContainer.adView.clickAd()
        }
    }
}
