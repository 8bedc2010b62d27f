/*
 * Handles actions from spam list rows for SpamActivity. A row click opens a confirmation dialog;
 * confirming removes the sender from SpamHelper's storage and from the activity's list, then
 * refreshes the view. An avatar click fetches that user's profile through the API client and
 * passes the response to ProfileCallback.
 */
package com.bs.doostino.app.activity.spam;

import app.network2.ApiClient;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.helper.SpamHelper;
import com.bs.doostino.app.model.ChatHistory;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;

import profile.ProfileCallback;

public final class SpamItemListener implements SpamListAdapter.ItemActionListener {
  public final SpamActivity activity;

  public SpamItemListener(SpamActivity spamActivity) {
    this.activity = spamActivity;
  }

  @Override
  public final void onItemClick(ChatHistory.Sender sender, int position) {
    // The prompt text is built from the sender's name, and a single DialogButtonListener carries
    // the removal.
    AppUiUtils.showActionDialog(this.activity, "حذف کاربر از لیست", this.activity.getString(R.string.delete_friend_alert), null, "حذف کن", sender.getName() + " از لیست اسپمرها خارج بشه؟", null, new DialogButtonListener() {
      @Override
      public final void onButtonClick(ActionEvent actionEvent) {
        SpamActivity spamActivity = SpamItemListener.this.activity;
        SpamHelper.removeSpammer(spamActivity, sender);
        // List.remove(Object) drops the first element equal to sender. position is the row index
        // captured at click time and is used for the removal notification.
        spamActivity.senders.remove(sender);
        spamActivity.refreshList();
        spamActivity.adapter.notifyItemRemoved(position);
      }
    }, null, null, R.drawable.ic_remove_red_24dp, null).show();
  }

  @Override
  public final void onProfileClick(String str) {
    SpamActivity spamActivity = this.activity;
    ApiClient.getApiCalls(spamActivity).profileUser(str).enqueue(new ProfileCallback(spamActivity));
  }
}
