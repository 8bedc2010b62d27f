/*
 * Routes a View click to one of several handlers chosen by an integer action code, so one listener
 * class serves several screens. The constructor stores a target, the code and a data object.
 * onClick casts target and data to the types that code expects and forwards an adapter position,
 * or, for code 2, sends a chess request and starts a wait timer. Callers must pair each code with
 * matching target and data types, or the casts throw ClassCastException.
 */
package app.click;

import app.action.PositionListener;

import app.action.FragmentAction;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.profile.WhoLikeMeHandler;
import com.bs.doostino.app.model.RequestBroadcastInfo;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.myApplication;
import com.google.gson.Gson;

import com.zyyoona7.popup.EasyPopup;

import app.profile.ProfileBottomSheet;
import app.profile.ProfileCountdownTimer;

import app.admin.actions.ItemViewHolder;


import java.util.UUID;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own branches, and any other value takes
     * the default branch.
     */
    public final int action;
    public final Object target;
    public final Object data;

    public ActionClickListener(Object target, int action, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    /**
     * Positions are read at click time, not stored at bind time, so they follow the holder's
     * current place in the adapter; a holder being removed can report RecyclerView.NO_POSITION
     * (-1).
     */
    public final void onClick(View it) {
        int action = this.action;
        Object data = this.data;
        Object target = this.target;

        switch (action) {
            case 0:
                ((WhoLikeMeHandler) target).invoke(((RecyclerView.ViewHolder) data).getBindingAdapterPosition());
                break;
            // Code 1 uses the absolute position, which counts across all adapters in a
            // ConcatAdapter; for example, item 2 of a second adapter placed after a 5-item adapter
            // gives 7.
            case 1:
                ((FragmentAction) target).invoke(((ItemViewHolder) data).getAbsoluteAdapterPosition());
                break;
            case 2:
                ProfileBottomSheet sheet = (ProfileBottomSheet) target;
                EasyPopup dialog = (EasyPopup) data;
                Context context = sheet.context;
                // The sender id and name come from the stored profile, the receiver id is null
                // when the sheet has no profile, and a random UUID tags this request.
                String myId = AppPrefs.getProfile(context).getId();
                String myName = AppPrefs.getProfile(context).getName();
                Users.User profile = sheet.profile;
                RequestBroadcastInfo requestBroadcastInfo = AppUiUtils.buildBroadcastInfo("requestChess",
                        myId, myName, profile != null ? profile.getId() : null, UUID.randomUUID().toString());
                // The request is sent only while the connection flag is set; otherwise the click
                // does nothing and the popup stays open.
                if (myApplication.connecting) {
                    myApplication.Companion.sendMessage(new Gson().toJson(requestBroadcastInfo));
                    dialog.dismiss();
                    // The waiting dialog is kept on the sheet, and its cancel button calls
                    // cancelChessRequest.
                    sheet.pendingDialog = AppUiUtils.showInfoDialog(sheet.context, "درخواست بازی شطرنج",
                            "درخواست بازی ارسال شد.\nانتظار برای قبول بازی از طرف مقابل...", "لغو درخواست",
                            v -> sheet.cancelChessRequest(), 2131231079);
                    ProfileCountdownTimer timer = new ProfileCountdownTimer(sheet);
                    sheet.timer = timer;
                    timer.start();
                    return;
                }
                return;
            // Any other code treats target as a PositionListener and data as a holder.
            default:
                ((PositionListener) target).invoke(((LikerViewHolder) data).getBindingAdapterPosition());
                break;
        }
    }
}
