package ui.payment

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import app.admin.handlers.PaymentClickHandler
import app.profile.GatewaySelectListener
import app.profile.ProfileBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.popup.EasyPopup
import databinding.MessageDeleteCallback

/**
 * Click listener shared by two call sites; [kind] selects the action.
 * 0: reports the holder's adapter position to a [PaymentClickHandler].
 * 2: the game screen's address text; loads the address it shows again into its web view.
 * Otherwise: dismisses an [EasyPopup] and opens the payment gateway picker for a [ProfileBottomSheet].
 */
class ActionClickListener(
    private val target: Any,
    private val kind: Int,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException if the call site's types do not match kind
                // 0.
                val handler = target as PaymentClickHandler
                val holder = extra as PaymentViewHolder
                handler.invoke(holder.bindingAdapterPosition)
            }

            2 -> {
                val binding = extra as MessageDeleteCallback
                binding.webView.loadUrl(binding.textView.text.toString())
            }

            else -> {
                // Every kind other than 0 and 2 lands here, so target must be an EasyPopup and extra a
                // ProfileBottomSheet.
                val chatMenu = target as EasyPopup
                val callback = extra as ProfileBottomSheet
                chatMenu.dismiss()
                val dialog = BottomSheetDialog(callback.context)
                // Opens the sheet fully expanded rather than at its peek height.
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.setContentView(2131558711)

                val customContentView = dialog.findViewById<View>(2131362145)
                // Clears the container background so only the sheet's own content is drawn.
                customContentView!!.setBackgroundResource(android.R.color.transparent)

                val save = dialog.findViewById<Button>(2131362018)
                val gateSel = dialog.findViewById<RadioGroup>(2131362739)
                val btn_gateway1 = dialog.findViewById<RadioButton>(2131362738)
                // Checked only when the profile's gateway config equals "1"; a null profile leaves
                // it unchecked.
                btn_gateway1?.isChecked = callback.profile?.getConfig("gateway") == "1"
                save!!.setOnClickListener(GatewaySelectListener(gateSel, callback, dialog))
                dialog.show()
            }
        }
    }
}
