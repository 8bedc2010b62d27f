/*
 * Binds an incoming text message. It sets the bubble drawable and margins from the sender's flags,
 * the elapsed time with an edited label, the reply preview, the user's status icon and an avatar
 * popup with copy, spam and admin-only delete actions. The payload is a MessageContext: its
 * presenter receives taps on the user avatar and the reply content, and its visible flag decides
 * whether the avatar appears. Each bind resets margins, visibility and listeners, so a recycled
 * holder keeps nothing from its previous message.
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

import app.chat.action.UserClickListener;
import app.chat.ui2.ReplyItemBinder;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.myApplication;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.messages.MessageHolders;

import com.zyyoona7.popup.EasyPopup;

public class IncomingTextMessageViewHolder
        extends MessageHolders.IncomingTextMessageViewHolder<ChatHistory>
        implements PaddingProvider.PaddingHolder, ReplyProvider.ReplyHolder {
  public final static int INCOMING_TEXT_FLAG = 0;
  public final ImageView avatar;
  public final TextView timeText;
  public final View bubble;
  public final View contentView;
  public final ImageView statusIcon;
  /**
   * Bubble margins as inflated, in left, top, right, bottom order. They are restored for senders
   * that do not get the compact margins.
   */
  private final int[] defaultBubbleMargins;

  public IncomingTextMessageViewHolder(View itemView, Object payload) {
    super(itemView, payload);
    this.bubble = itemView.findViewById(R.id.bubble);
    this.avatar = (ImageView) itemView.findViewById(R.id.messageUserAvatar);
    this.timeText = (TextView) itemView.findViewById(R.id.messageTime);
    this.statusIcon = (ImageView) itemView.findViewById(R.id.statusIcon);
    this.contentView = itemView.findViewById(R.id.contentView);
    RelativeLayout.LayoutParams bubbleLp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
    this.defaultBubbleMargins = new int[]{bubbleLp.leftMargin, bubbleLp.topMargin, bubbleLp.rightMargin, bubbleLp.bottomMargin};
  }

  /**
   * Rounds dp times the system densityDpi over 160. For example, 4 dp at 320 dpi gives 8 px.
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
    // Non-admins get 0 and so no action swipe. Admins get 0x010, where the incoming image holder
    // returns 0x020.
    return AppPrefs.getProfile(myApplication.appContext).isAdmin() ? 0x010 : 0;
  }

  @Override
  public final void onBind(final ChatHistory msg) {
    ImageView statusIcon = this.statusIcon;
    super.onBind(msg);

    String supportUserId = myApplication.Companion.getSettingString("support_chat_user_id");
    int bubbleBackground = !supportUserId.isEmpty() && msg.getSender().isVerify() ? R.drawable.ic_self_message_verify : R.drawable.ic_self_message;
    if (msg.getSender().isVip())
      bubbleBackground = R.drawable.ic_self_message_vip;
    bubble.setBackgroundResource(bubbleBackground);
    // This evaluates as (support id is set and the sender is the support user) or (the sender is
    // verified). Either case gets the compact 8/4/4/4 dp margins. The avatar visibility set from
    // it here is replaced further down by the payload's rule.
    boolean isName = !supportUserId.isEmpty() && msg.getSender().getId().equals(supportUserId) || msg.getSender().isVerify();
    avatar.setVisibility(isName ? View.GONE : View.VISIBLE);
    if (isName) {
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
      lp.setMargins(dpToPx(8), dpToPx(4), dpToPx(4), dpToPx(4));
      bubble.setLayoutParams(lp);
    } else {
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
      lp.setMargins(defaultBubbleMargins[0], defaultBubbleMargins[1], defaultBubbleMargins[2], defaultBubbleMargins[3]);
      bubble.setLayoutParams(lp);
    }
    TextView timeText = this.timeText;
    timeText.getContext();
    String formatTime = AppUtils.formatElapsedTime(msg.getRegDate());
    // A non-null, non-empty edit list appends a fixed label after the elapsed time; otherwise the
    // time is shown alone.
    formatTime = msg.getEdits() != null && !msg.getEdits().isEmpty() ? formatTime + " ویرایش شده" : formatTime;
    timeText.setText(formatTime);
    Reply rep = msg.getReply();
    ReplyItemBinder replyItemBinder = new ReplyItemBinder(rep, itemView, imageLoader);
    replyItemBinder.bind();
    // Any exception while choosing the icon is ignored, and the icon keeps its previous image.
    try {
      statusIcon.setImageResource(msg.getUser().isActive() ? R.drawable.ic_status_online : R.drawable.ic_status_offline);
    } catch (Exception e) {
    }
    // The icon is hidden only for an active, unrestricted user. Restricted or inactive users keep
    // it visible.
    statusIcon.setVisibility(!msg.getUser().isRestrict() && msg.getUser().isActive() ? View.GONE : View.VISIBLE);

    myApplication.Companion.getSettingString("support_chat_user_id");
    // The payload must be a MessageContext.
    final MessageContext msgCont = (MessageContext) payload;
    userAvatar.setOnClickListener(v -> msgCont.presenter.onMessageAction(msg.getUser()));

    // Sets the final avatar visibility: hidden when the context's visible flag is false or the
    // sender is verified.
    avatar.setVisibility(!msgCont.visible || msg.getSender().isVerify() ? View.GONE : View.VISIBLE);
    avatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View param1View) {
        EasyPopup menu = new EasyPopup();
        menu.setContentView(IncomingTextMessageViewHolder.this.itemView.getContext(), R.layout.chat_user_menu);
        menu.setAnimationStyle(R.style.dialog_menu);
        menu.setFocusAndOutsideEnable(true);
        menu.apply();
        View menuDelCopy = menu.findViewById(R.id.action_delete_copy);
        // Only String messages are checked. Other message types, and blank strings, keep the copy
        // item visible.
        if (msg.getMessage() instanceof String) {
          String message = (String) msg.getMessage();
          if (message != null && !message.trim().isEmpty()) {
            // hide the item when the message has no letter at all
            int i = 0;
            while (true) {
              if (i >= message.length()) {
                menuDelCopy.setVisibility(View.GONE);
                break;
              }
              // Steps by code point so a surrogate pair counts once. For "12 !!" no letter is
              // found and the item is hidden, while "ok 1" stops at 'o' and keeps it.
              int cp = message.codePointAt(i);
              if (Character.isLetter(cp)) {
                break;
              }
              i += Character.charCount(cp);
            }
          }
        }
        menuDelCopy.setOnClickListener(new DeleteCopyClickListener(menu, msgCont, msg));
        menu.findViewById(R.id.action_spam_copy).setOnClickListener(new IncomingTextSpamClickListener(menu, msgCont, msg));
        View menuChatDelete = menu.findViewById(R.id.action_chat_delete);
        // The chat delete action is offered only when the current profile is an admin.
        menuChatDelete.setVisibility(AppPrefs.getProfile(myApplication.appContext).isAdmin() ?
                View.VISIBLE : View.GONE);
        menuChatDelete.setOnClickListener(new ChatDeleteClickListener(menu, msgCont, msg));
        menu.showAtAnchorView(avatar, 2, 4);
      }
    });

    // Tapping the message content scrolls the chat to the replied-to message through the context's
    // presenter.
    ReplyClickListener replyCL = new ReplyClickListener(msgCont, rep);
    this.contentView.setOnClickListener(replyCL);
  }

  public interface MessageActionListener {

    void onMessageAction(IUser user);
  }

  /**
   * Per-list state passed to the holder as its payload. presenter handles user and reply taps, and
   * visible controls whether avatars are shown.
   */
  public static final class MessageContext {
    public UserClickListener presenter;
    public boolean visible;
  }
}
