/*
 * Runs one of two deferred tasks chosen by kind, with target and extra cast to match. Kind 0
 * dismisses an action dialog and then shows the rewarded ad for the chat fragment's placement id.
 * Any other kind reloads the main activity's profile and shows a gift coins dialog built from a
 * GiftResponse body and the gift_hour setting.
 */
package app.chat.ui

import app.dialog.ActionEvent
import actions.StringJoiner
import com.adivery.sdk.Adivery
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.model.GiftResponse
import com.bs.doostino.app.myApplication
import app.main.listeners.SettingsShopDispatcher
import retrofit2.Response

class DispatchRunnable(

    private val target: Any,

    private val kind: Int,

    private val extra: Any?

) : Runnable {

    override fun run() {

    when (kind) {

        0 -> {

            val completionHandler = target as ActionEvent
            val chatFragment = extra as ChatListFragment

            // The dialog closes before the ad is requested.
            completionHandler.dismiss()

        Adivery.showAd(chatFragment.rewardedPlacementId)

        }

        else -> {

            val activity = target as MainActivity
            val response = extra as Response<*>

            activity.load_profile(null)

            val settings = myApplication.instanceHolder

            val giftHour = myApplication.getSettingInt("gift_hour")
            val vipCoins = myApplication.getSettingInt("gift_vip_coin_count")

            // body() is force-unwrapped, so a null body throws. The replace call applies only to
            // the last literal, which holds HOUR; for example, gift 5 and gift_hour 24 yield a
            // message that starts with 5 and names 24 hours.
            val msgGift = (response.body()!! as GiftResponse).gift.toString() +

                    " تا سکه هدیه گرفتی 😍" + "\n\n HOUR ساعت دیگه بیا و دوباره سکه بگیر"

                    .replace("HOUR", "$giftHour")

            // The first button runs SettingsShopDispatcher with kind 1.
            AppUiUtils.showActionDialog(activity , "خرید اشتراک VIP", "باشه", null, "سکه رایگان 🪙"

                , msgGift, "با اشتراک VIP، هر نوبت سکه بیشتری می\u200cگیری 👑",

                SettingsShopDispatcher(activity, 1), StringJoiner(), null, 2131231130, null

            ).show()

        }

        }

    }

}
