/*
 * Fills a chat item's quoted-reply area from a Reply. bind looks up the child views by id, hides
 * the area when there is no reply, and otherwise sets the sender name, avatar and message preview.
 * Sender details come from the local sender table. When an id is known but not stored, a getSender
 * request goes over the app's connection and the name stays blank for this bind. The constructor
 * only stores its arguments, so nothing is shown until bind is called.
 */
package app.chat.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatHistory;
import com.bs.doostino.app.model.Reply;
import com.bs.doostino.app.model.RequestSenderInfo;
import com.bs.doostino.app.myApplication;
import com.google.gson.Gson;

import com.stfalcon.chatkit.commons.ImageLoader;

public final class ReplyItemBinder {

    public final ImageLoader imageLoader;
    public TextView messageTextView;
    public final View itemView;
    /**
     * May be null; bind then hides the reply container and touches no other view.
     */
    public final Reply reply;
    public ImageView avatarView;
    public ImageView mediaImageView;
    public View container;
    public TextView senderNameView;

    public ReplyItemBinder(
            Reply reply,
            View itemView,
            ImageLoader imageLoader
    ) {
        this.reply = reply;
        this.itemView = itemView;
        this.imageLoader = imageLoader;
    }

    /**
     * Views are looked up again on every call, and nothing is set when the layout has no reply
     * container.
     */
    public void bind() {
            messageTextView = itemView.findViewById(R.id.message_text);
            container = itemView.findViewById(R.id.reply_container);
            mediaImageView = itemView.findViewById(R.id.media_image);
            avatarView = itemView.findViewById(R.id.avatar_image);
            senderNameView = itemView.findViewById(R.id.sender_name);
        if(container != null){
            container.setVisibility(reply == null ? View.GONE : View.VISIBLE);
            if (reply != null) {

                String senderName = "";
                ChatHistory.Sender sender = null;
                // A stored sender id wins over the sender object embedded in the reply, even when
                // the local lookup finds nothing.
                if(reply.getSenderId() != null){
                    sender = myApplication.getDatabase().senderDao().getUser(reply.getSenderId());
                    if(sender != null)
                        senderName = sender.getName();
                    else{
                        RequestSenderInfo requestSenderInfo = new RequestSenderInfo();
                        requestSenderInfo.setConnId(myApplication.connectionId);
                        requestSenderInfo.setType("getSender");
                        requestSenderInfo.setUserId(reply.getSenderId());
                        // The request is only attempted while the connection flag is set, and any
                        // send error is swallowed, so an unknown sender just shows an empty name.
                        if(myApplication.connecting){
                            try {
                                myApplication.Companion.sendMessage(new Gson().toJson(requestSenderInfo));

                            }catch (Exception ignored){}
                        }
                    }
                }else if(reply.getSender() != null)
                   senderName = reply.getSender().getName();
                senderNameView.setText(senderName);

                // Load sender avatar
                sender = myApplication.getDatabase().senderDao().getUser(reply.getSenderId());
                // The stored picture is preferred; the reply's embedded avatar is used only when
                // no stored sender exists.
                String avatarUrl = null;
                if(sender != null){
                    avatarUrl = sender.getPicture64();
                }
                if(sender == null && reply.getSender() != null)
                    avatarUrl = reply.getSender().getAvatar64();


                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    imageLoader.loadImage(avatarView, avatarUrl, null);
                } else {
                    // Without an avatar URL, the generic drawable is used when no sender is
                    // stored, the man drawable when the gender equals either of the two strings
                    // checked, and the woman drawable otherwise.
                    int id = sender == null ? R.drawable.app_avatar :
                            sender.getGender().equals("male") || sender.getGender().equals("آقا") ?
                                    R.drawable.app_avatar_man : R.drawable.app_avatar_woman;
                    avatarView.setImageResource(id);
                }

                if (reply.getMessage() instanceof String) {
                    messageTextView.setText(reply.getMessage().toString());
                    messageTextView.setVisibility(View.VISIBLE);
                    mediaImageView.setVisibility(View.GONE);
                } else {
                    // Non-string messages are serialized and parsed back as MessageType; for
                    // example a map holding type image/png and a url becomes an object whose
                    // getType matches the image cases below.
                    Gson gson = new Gson();
                    String mt = gson.toJson(reply.getMessage());
                    ChatHistory.MessageType messageType = gson.fromJson(mt, ChatHistory.MessageType.class);
                    switch (messageType.getType()) {
                        case "image":
                        case "image/png":
                        case "image/jpeg":
                        case "image/gif":
                        case "image/*":
                            try{
                                imageLoader.loadImage(mediaImageView, messageType.getUrl(), null);
                            }catch (Exception ignored){}
                            mediaImageView.setVisibility(View.VISIBLE);
                            messageTextView.setVisibility(View.GONE);
                            break;
                        // Audio only replaces the text with a placeholder and leaves visibilities
                        // unchanged; any type not listed leaves the views as they were.
                        case "audio":
                            messageTextView.setText("[ صدا ]");
                            break;
                    }
                }
            }
        }
    }
}
