/*
 * Shows a bottom sheet with a spinner holding four fixed server names and passes the confirm tap
 * to ServerSelectClickListener. onCreate inflates the layout, checks each required child in order,
 * builds the binding and fills the spinner. It then stretches the sheet to full screen width and
 * opens it expanded. binding is set only inside onCreate, so reading it before the dialog is
 * created throws. ApiCallback kind 0 casts its result to this dialog and dismisses it on success.
 */
package app.adminchat

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaredrummler.materialspinner.MaterialSpinner
import databinding.DialogSelectServerBinding

class ServerSelectDialog(context: Context) : BottomSheetDialog(context) {
    lateinit var binding: DialogSelectServerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558512, null, false)

        // Bind the dialog views; a missing one is reported by its resource name
        var missingId = 2131362018
        val button = ViewBindings.findChildViewById<Button>(view, 2131362018)
        if (button != null) {
            missingId = 2131362736
            if (ViewBindings.findChildViewById<RadioButton>(view, 2131362736) != null) {
                missingId = 2131362738
                if (ViewBindings.findChildViewById<RadioButton>(view, 2131362738) != null) {
                    missingId = 2131362739
                    val group = ViewBindings.findChildViewById<RadioGroup>(view, 2131362739)
                    if (group != null) {
                        missingId = 2131362859
                        val spinner = ViewBindings.findChildViewById<MaterialSpinner>(view, 2131362859)
                        if (spinner != null) {
                            // The root is cast to LinearLayout, and the binding keeps the button,
                            // radio group and spinner.
                            binding = DialogSelectServerBinding(view as LinearLayout, button, group, spinner)
                            setContentView(binding.root)
                            binding.spinner.run {
                                setItems(arrayOf("ichat-cafe", "ichat-myket", "jana-cafe", "jana-myket").asList())
                                // Index 0 preselects the first name, so confirming without
                                // touching the spinner still has a selection.
                                selectedIndex = 0
                            }
                            val root: View = binding.root
                            val dm = DisplayMetrics()
                            // The window is asserted non-null, and its display metrics supply the
                            // full screen width in pixels.
                            window!!.windowManager.defaultDisplay.getMetrics(dm)

                            // These params are read only after setContentView, because a view
                            // inflated with a null parent has none until it is attached.
                            val params: ViewGroup.LayoutParams = root.layoutParams

                            params.width = dm.widthPixels
                            // Width fills the screen while height follows the content. For
                            // example, on a 1080-pixel-wide screen the sheet is 1080 px wide.
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

                            root.layoutParams = params

                            root.requestLayout()
                            // STATE_EXPANDED opens the sheet fully rather than at its peek height.
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            // design_bottom_sheet is the Material container around the content,
                            // and clearing its background lets the layout's own background show.
                            this.findViewById<View>(R.id.design_bottom_sheet)!!
                                .setBackgroundResource(android.R.color.transparent)

                            binding.btnConfirm.setOnClickListener(
                                ServerSelectClickListener(this)
                            )
                            return
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names the first missing view by
        // its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
