package app.ui.payment

import android.view.View
import app.profile.ProfileBottomSheet
import app.ui.handlers.DispatchClickListener
import kotlin.jvm.internal.Ref
import com.zyyoona7.popup.EasyPopup

/**
 * "Transfer coins" in a profile's menu (kind 1): the menu closes and the coin-transfer sheet for
 * that profile opens.
 */
class PaymentClickListener(
    private val menu: Any,
    private val kind: Int,
    private val sheet: ProfileBottomSheet
) : View.OnClickListener {

    override fun onClick(v: View) {
        val ref = Ref.ObjectRef<EasyPopup?>()
        ref.element = menu as EasyPopup
        DispatchClickListener(ref, 2, sheet).onClick(v)
    }
}
