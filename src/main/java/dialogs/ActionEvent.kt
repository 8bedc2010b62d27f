package dialogs

/** The app's message dialog (app.dialog.ActionEvent), as the listeners written with onAction name it. */
typealias ActionEvent = app.dialog.ActionEvent
