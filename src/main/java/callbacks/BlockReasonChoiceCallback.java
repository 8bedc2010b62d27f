package callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Lets the block-reason list take any set of ticks; the reasons are read from the dialog's
 * selected indices when the positive button is pressed.
 */
public final class BlockReasonChoiceCallback implements MaterialDialog.ListCallbackMultiChoice {
    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        return true;
    }
}
