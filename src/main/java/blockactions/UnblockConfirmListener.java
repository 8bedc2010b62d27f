package blockactions;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;
import app.network2.ApiClient;

import com.bs.doostino.app.activity.block.BlockActivity;
import com.bs.doostino.app.model.BlockUser;

/**
 * Confirm button of the unblock dialog: closes the dialog and asks the server to unblock the
 * row's user; UnblockCallback then removes the row at index.
 */
public final class UnblockConfirmListener implements DialogButtonListener {
    public final BlockActionListener listener;
    public final BlockUser blockUser;
    public final int index;

    public UnblockConfirmListener(BlockActionListener listener, BlockUser blockUser, int index) {
        this.listener = listener;
        this.blockUser = blockUser;
        this.index = index;
    }

    @Override
    public void onButtonClick(ActionEvent dialog) {
        if (dialog != null) dialog.dismiss();
        BlockActivity activity = listener.activity;
        ApiClient.getApiCalls(activity).UserUnBlock(blockUser.getUser().get_id())
                .enqueue(new UnblockCallback(activity, index));
    }
}
