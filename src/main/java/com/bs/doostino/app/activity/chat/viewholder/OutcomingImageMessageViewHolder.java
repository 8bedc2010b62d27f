/*
 * Binds an outgoing image message. It shows a seen or sent status icon, the elapsed time and the
 * reply preview, and makes the image open a message menu through the ChatMessageListener payload.
 * Each bind also recomputes editable, which decides whether an action swipe is offered.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import app.util3.AppUtils;

import app.ui3.PaddingProvider;
import app.ui3.ReplyProvider;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.click.MessageMenuClickListener;
import app.chat.listener.ChatMessageListener;
import app.chat.ui2.ReplyItemBinder;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.myApplication;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.util.Calendar;

public class OutcomingImageMessageViewHolder
        extends MessageHolders.OutcomingImageMessageViewHolder<ChatHistory>
        implements PaddingProvider.PaddingHolder, ReplyProvider.ReplyHolder {

    public final static int OUTCOMING_IMAGE_FLAG = 0;


    public final TextView timeText;
    public final ImageView statusIcon;
    public final View contentView;

    public OutcomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        this.timeText = (TextView) itemView.findViewById(R.id.messageTime);
        TextView messageText = (TextView) itemView.findViewById(R.id.messageText);
        this.contentView = itemView.findViewById(R.id.contentView);
        ImageView messageImage = (ImageView) itemView.findViewById(R.id.image);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.messageStatus);
    }

    @Override
    public final void onBind(final ChatHistory message) {
        super.onBind(message);

        int statusIcon = message.isSeen() ? R.drawable.ic_status_seen : R.drawable.ic_status_send;
        this.statusIcon.setImageResource(statusIcon);

        TextView timeText = this.timeText;
        timeText.getContext();
        timeText.setText(AppUtils.formatElapsedTime(message.getRegDate()));

        Reply rep = message.getReply();
        ReplyItemBinder replyItemBinder = new ReplyItemBinder(rep, itemView, imageLoader);
        replyItemBinder.bind();

        // The payload must be a ChatMessageListener, or this cast throws. Tapping the image opens
        // the message menu for this message.
        ChatMessageListener onOutcomingMenu = (ChatMessageListener) payload;
        View.OnClickListener msgMenu = new MessageMenuClickListener(onOutcomingMenu, message);
        image.setOnClickListener(msgMenu);

        // editable for one hour after sending, always for admins
        Calendar calendar = Calendar.getInstance();
        // The cutoff is one hour before now, and a message created after it counts as editable.
        // For example, a message sent at 10:30 and bound at 11:00 has a cutoff of 10:00, so it is
        // editable.
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        editable = message.getCreatedAt().after(calendar.getTime()) || AppPrefs.getProfile(myApplication.appContext).isAdmin();
    }

    /**
     * Recomputed on every bind, so a recycled holder never keeps the previous message's value.
     * getActionSwipeDirection reads it, so it is valid only after onBind().
     */
    public boolean editable = false;

    @Override
    public final int getReplySwipeDirection() {
        // This outgoing holder returns 16, where the incoming holders return 32.
        return 16;
    }

    @Override
    public final int getActionSwipeDirection() {
        return editable ? 0x020 : 0;
    }

    @Override
    public final Object getPayloadForImageLoader(ChatHistory message) {
        // Gives the image loader the same 100 by 100 pair for every message.
        return Pair.create(100, 100);
    }
}
