package dialoglisteners

/**
 * A dialog button listener written with onAction: the app's dialog (app.dialog) calls
 * onButtonClick, which runs it.
 */
interface DialogButtonListener : app.dialog.DialogButtonListener {
    fun onAction(event: app.dialog.ActionEvent)

    override fun onButtonClick(dialog: app.dialog.ActionEvent) = onAction(dialog)
}
