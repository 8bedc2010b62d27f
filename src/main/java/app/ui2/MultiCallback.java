/*
 * Reacts to a dialog button by opening the system location settings screen from the target
 * LocationBottomSheet's activity, ignoring both the event and kind. SearchResultAdapter also keeps
 * one as its owner, where ItemClickListener reads the same target as a spinner.
 */
package app.ui2;

import app.dialog.DialogButtonListener;
import app.domaincheck.LocationBottomSheet;
import app.dialog.ActionEvent;

import android.content.Intent;

public final class MultiCallback implements DialogButtonListener {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onButtonClick(ActionEvent actionEvent) {
        LocationBottomSheet bottomSheet  = (LocationBottomSheet) target;
        // The sheet must still be attached, since getActivity() is null otherwise.
        bottomSheet.getActivity().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
