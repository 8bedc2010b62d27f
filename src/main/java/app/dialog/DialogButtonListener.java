package app.dialog;

/**
 * Called when a button of an {@link ActionEvent} dialog is pressed, with that dialog. The listener
 * decides whether the dialog closes: AppUiUtils' wrappers dismiss it after calling the listener.
 */
public interface DialogButtonListener {
    void onButtonClick(ActionEvent dialog);
}
