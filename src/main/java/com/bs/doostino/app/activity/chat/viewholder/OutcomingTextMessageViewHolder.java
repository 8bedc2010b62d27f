/*
 * Binds an outgoing text message row. Each bind picks a delivery-status icon, shows the elapsed
 * time since registration with a suffix when edits exist, and binds any reply preview. It also
 * recomputes editable, which getExtraPadding reads later, so the padding always reflects the last
 * bound message.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import app.ui3.PaddingProvider;
import app.ui3.ReplyProvider;
import app.chat.ui2.ReplyItemBinder;
import app.util3.AppUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.myApplication;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.util.Calendar;

public class OutcomingTextMessageViewHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatHistory>
        implements PaddingProvider.PaddingHolder, ReplyProvider.ReplyHolder {

    /**
     * Set only in onBind. Before the first bind it stays false, so getExtraPadding returns 0.
     */
    public boolean editable = false;
    public final TextView dateText;
    public final ImageView statusIcon;
    public final View ownerView;

    public OutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        this.dateText = itemView.findViewById(2131363074);
        itemView.findViewById(2131363121);
        this.ownerView = itemView.findViewById(2131362765);
        itemView.findViewById(2131362395);
        this.statusIcon = itemView.findViewById(2131362356);
    }

    /**
     * With the default padding of 16, an editable message gets 32 and any other gets 0.
     */
    public final int getExtraPadding() {
        // Non-zero only while the message can still be edited
        return editable ? getDefaultPadding() * 2 : 0;
    }

    public final int getDefaultPadding() {
        return 16;
    }

    @Override
    public final void onBind(ChatHistory chatHistory) {
        super.onBind(chatHistory);

        // A null id is checked first, so a message without an id never shows either of the
        // seen-state icons. Otherwise the seen flag picks between the two.
        int seenIconId = (chatHistory.getId() == null) ? 2131230920 :
                chatHistory.isSeen() ? 2131230938
                        : 2131230939;
        statusIcon.setImageResource(seenIconId);
        TextView textView = this.dateText;
        textView.getContext();
        String time = AppUtils.formatElapsedTime(chatHistory.getRegDate());
        // Both null and an empty edits list count as unedited, and only a non-empty list adds the
        // suffix.
        if (chatHistory.getEdits() != null && !chatHistory.getEdits().isEmpty()) {
            // message is edited
            time += " ویرایش شده";
        }
        textView.setText(time);


        Reply reply = chatHistory.getReply();
        new ReplyItemBinder(reply, itemView, imageLoader).bind();

        // The cutoff is now minus one hour. For example, a message created at 10:20 and bound at
        // 11:00 is after 10:00, so it is editable. Once it is older, only an admin profile keeps
        // it editable.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        editable = chatHistory.getCreatedAt().after(calendar.getTime()) ||
                AppPrefs.getProfile(myApplication.appContext).isAdmin();
    }
}
