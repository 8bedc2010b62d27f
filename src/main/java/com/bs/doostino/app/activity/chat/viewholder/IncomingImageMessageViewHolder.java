/*
 * Binds an incoming image message in the chat list. It picks the bubble drawable from the sender's
 * verify and VIP flags, shows the elapsed send time and the reply preview, and sets the bubble
 * margins, status icon and click handlers. Holders are recycled, so every bind resets whatever an
 * earlier message changed, using the margins captured from the inflated layout in the constructor.
 * On each bind the construction payload is cast to ChatMessageListener and handed to the reply,
 * avatar-menu and profile listeners.
 */
package com.bs.doostino.app.activity.chat.viewholder;

import app.util3.AppUtils;

import app.ui3.PaddingProvider;
import app.ui3.ReplyProvider;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.click.ImageMenuClickListener;
import app.chat.listener.ChatMessageListener;
import app.chat.ui2.ReplyItemBinder;
import app.profile.MultiActionClickListener;
import app.profile.ProfileNavListener;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.myApplication;
import com.stfalcon.chatkit.messages.MessageHolders;

import com.zyyoona7.popup.EasyPopup;

public class IncomingImageMessageViewHolder
        extends MessageHolders.BaseIncomingMessageViewHolder<ChatHistory>
        implements PaddingProvider.PaddingHolder, ReplyProvider.ReplyHolder {

    public static final int INCOMING_IMAGE_FLAG = 0;

    public final ImageView avatar;
    public final View bubble;
    public final TextView timeText;
    public final ImageView replyButton;
    public final View contentView;
    public final ImageView statusIcon;
    /**
     * Bubble margins as inflated, in left, top, right, bottom order. They are restored on bind for
     * unverified senders, so the verified margins do not stay on a recycled holder.
     */
    private final int[] defaultBubbleMargins;

    public IncomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        bubble = itemView.findViewById(R.id.bubble);
        avatar = itemView.findViewById(R.id.messageUserAvatar);
        timeText = itemView.findViewById(R.id.messageTime);
        replyButton = itemView.findViewById(R.id.reply_button);
        contentView = itemView.findViewById(R.id.contentView);
        statusIcon = itemView.findViewById(R.id.statusIcon);

        RelativeLayout.LayoutParams initialLp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        defaultBubbleMargins = new int[]{initialLp.leftMargin, initialLp.topMargin,
                initialLp.rightMargin, initialLp.bottomMargin};
    }

    /**
     * Converts dp to pixels with the system display density. For 8 dp at 480 dpi this gives 8 *
     * 480 / 160 = 24 px. It reads the system resources, not the view's context.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @Override
    public final int getReplySwipeDirection() {
        return 32;
    }

    @Override
    public final int getActionSwipeDirection() {
        // Only admins get an action swipe. The value for them, 0x020, equals the 32 that the reply
        // swipe returns.
        return AppPrefs.getProfile(myApplication.appContext).isAdmin() ? 0x020 : 0;
    }

    @Override
    public final void onBind(ChatHistory chatHistory) {
        super.onBind(chatHistory);

        String supportUserId = myApplication.Companion.getSettingString("support_chat_user_id");
        // The verify drawable needs both a non-empty support_chat_user_id setting and a verified
        // sender; otherwise the plain drawable is used.
        int bubbleBackground = !supportUserId.isEmpty() && chatHistory.getSender().isVerify() ?
                R.drawable.ic_self_message_verify : R.drawable.ic_self_message;

        // A VIP sender overrides either of the choices above.
        if (chatHistory.getSender().isVip()) {
            bubbleBackground = R.drawable.ic_self_message_vip;
        }

        bubble.setBackgroundResource(bubbleBackground);
        TextView timeText = this.timeText;
        timeText.getContext();
        timeText.setText(AppUtils.formatElapsedTime(chatHistory.getRegDate()));

        Reply rep = chatHistory.getReply();
        ReplyItemBinder replyItemBinder = new ReplyItemBinder(rep, itemView, imageLoader);
        replyItemBinder.bind();

        // The payload must be a ChatMessageListener, or this cast throws.
        ChatMessageListener mcl = (ChatMessageListener) payload;
        MultiActionClickListener replyCL = new MultiActionClickListener(mcl, 1, chatHistory);
        replyButton.setOnClickListener(replyCL);

        avatar.setVisibility(View.GONE);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        // Verified senders get fixed margins of 8/4/4/4 dp. Every other sender gets the layout's
        // original margins back.
        if (chatHistory.getSender().isVerify()) {
            lp.setMargins(dpToPx(8), dpToPx(4), dpToPx(4), dpToPx(4));
        } else {
            lp.setMargins(defaultBubbleMargins[0], defaultBubbleMargins[1],
                    defaultBubbleMargins[2], defaultBubbleMargins[3]);
        }
        bubble.setLayoutParams(lp);

        final ChatMessageListener fmcl = mcl;
        // A tap on the avatar opens a popup built from chat_user_menu. Its delete/copy item acts
        // on this message through the payload listener.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param1View) {
                EasyPopup menu = new EasyPopup();
                menu.setContentView(IncomingImageMessageViewHolder.this.itemView.getContext(), R.layout.chat_user_menu);
                menu.setAnimationStyle(R.style.dialog_menu);
                menu.setFocusAndOutsideEnable(true);
                menu.apply();
                menu.findViewById(R.id.action_delete_copy).setOnClickListener(new ImageMenuClickListener(menu, fmcl, chatHistory));
                menu.showAtAnchorView(avatar, 2, 4);
            }
        });

        // userAvatar comes from the base holder. Tapping it hands this message to
        // ProfileNavListener with the payload listener.
        userAvatar.setOnClickListener(new ProfileNavListener(mcl, 1, chatHistory));


        // isOnline is true when the user is not active. The icon choice comes from isActive. The
        // icon is visible for restricted or inactive users: an active, unrestricted user shows no
        // icon, while an inactive user shows the offline icon.
        boolean isOnline = !chatHistory.getUser().isActive();
        int bubbleStatusIcon = chatHistory.getUser().isActive()?
                R.drawable.ic_status_online : R.drawable.ic_status_offline;
        statusIcon.setImageResource(bubbleStatusIcon);
        statusIcon.setVisibility(chatHistory.getUser().isRestrict() || isOnline ?
                View.VISIBLE : View.GONE);
    }
}
