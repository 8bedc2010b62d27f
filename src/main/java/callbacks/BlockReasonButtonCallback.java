package callbacks;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The block-reason dialog does not dismiss itself. The positive button goes to the caller's
 * callback, which closes the dialog once the block is sent; the negative button closes it.
 */
public final class BlockReasonButtonCallback extends MaterialDialog.ButtonCallback {
    public final MaterialDialog.ButtonCallback callback;

    public BlockReasonButtonCallback(MaterialDialog.ButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        if (callback != null) {
            callback.onPositive(dialog);
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        if (callback != null) {
            callback.onNegative(dialog);
        }
        dialog.dismiss();
    }
}
