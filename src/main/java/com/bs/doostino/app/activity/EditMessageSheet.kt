/*
 * Builds and shows a bottom sheet for editing one ready message when a dialog button fires. The
 * text field starts with the given message. The close button dismisses the sheet. The save button
 * passes the field, the index and the sheet to SaveMessageClickListener, which rewrites the list
 * entry at that index.
 */
package com.bs.doostino.app.activity

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bs.doostino.app.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog.ActionEvent
import app.dialog.DialogButtonListener

class EditMessageSheet(
    val context: Context,
    val message: String,
    val index: Int,
) : DialogButtonListener {
    override fun onButtonClick(event: ActionEvent) {
        val messages = ReadyMessages.messages
        val sheet = BottomSheetDialog(context)

        // The cast throws ClassCastException if the context is not an Activity, so callers must
        // pass an Activity.
        val layoutInflater = (context as Activity).layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_edit_message, null)

        val messageTV = view.findViewById<EditText>(R.id.message).apply {
            setText(message)
        }

        val saveBtn = view.findViewById<Button>(R.id.save).apply {

        }

        view.findViewById<Button>(R.id.close).apply {
            setOnClickListener(DismissSheetClickListener(sheet))
        }

        saveBtn.setOnClickListener(
            SaveMessageClickListener(
                messageTV,
                index,
                sheet
            )
        )
        sheet.setContentView(view)

        sheet.getWindow()!!.setFlags(
            16777216,
            16777216
        )

        sheet.getWindow()!!.setSoftInputMode(5)

        // The non-null assertion throws if the dialog has no design_bottom_sheet view.
        val bottomSheet = sheet.findViewById<View?>(R.id.design_bottom_sheet)
        bottomSheet!!.setBackgroundResource(2131231017)
        sheet.getWindow()!!.setSoftInputMode(0x10)
        sheet.behavior.setState(3)
        sheet.show()

    }
}
