// Stand-in for ChatKit's MessageHolders (com.github.stfalcon:chatkit), which no registry serves:
// which holder class and layout show incoming and outgoing text and image messages and date
// headers, and the holder bases the app's holders extend. A message is outgoing when its user id
// is the adapter's sender id, and an image when it is a MessageContentType.Image with a url; a
// content type registered with a checker (such as voice) is tried before those. Holders are made
// through their (View, Object payload) constructor with the payload set with their config, or
// (View).
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.lang.reflect.Constructor;
import java.util.Date;

public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 130;
    static final int VIEW_TYPE_INCOMING_TEXT = 131;
    static final int VIEW_TYPE_OUTCOMING_TEXT = 132;
    static final int VIEW_TYPE_INCOMING_IMAGE = 133;
    static final int VIEW_TYPE_OUTCOMING_IMAGE = 134;

    private static final class Config {
        final Class<? extends ViewHolder<?>> holder;
        final int layout;
        final Object payload;

        Config(Class<? extends ViewHolder<?>> holder, int layout, Object payload) {
            this.holder = holder;
            this.layout = layout;
            this.payload = payload;
        }
    }

    private Config incomingText;
    private Config outcomingText;
    private Config incomingImage;
    private Config outcomingImage;
    private Config dateHeader;
    private final java.util.List<ContentType> contentTypes = new java.util.ArrayList<>();

    /** Tells whether a message holds a registered content type. */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static final class ContentType {
        final byte type;
        final Config incoming;
        final Config outcoming;

        ContentType(byte type, Config incoming, Config outcoming) {
            this.type = type;
            this.incoming = incoming;
            this.outcoming = outcoming;
        }
    }

    /** Holders and layouts for the messages the checker finds of this type; type must be above 0. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <TYPE extends MessageContentType> MessageHolders registerContentType(
            byte type,
            Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, Object incomingPayload, int incomingLayout,
            Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, Object outcomingPayload, int outcomingLayout,
            ContentChecker contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than 0");
        }
        contentTypes.add(new ContentType(type, new Config((Class) incomingHolder, incomingLayout, incomingPayload),
                new Config((Class) outcomingHolder, outcomingLayout, outcomingPayload)));
        checker = contentChecker;
        return this;
    }

    @SuppressWarnings("rawtypes")
    private ContentChecker checker;

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        return setIncomingTextConfig(holder, layout, null);
    }

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout, Object payload) {
        incomingText = new Config(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        return setOutcomingTextConfig(holder, layout, null);
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout, Object payload) {
        outcomingText = new Config(holder, layout, payload);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        return setIncomingImageConfig(holder, layout, null);
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout, Object payload) {
        incomingImage = new Config(holder, layout, payload);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout) {
        return setOutcomingImageConfig(holder, layout, null);
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder<?>> holder, int layout, Object payload) {
        outcomingImage = new Config(holder, layout, payload);
        return this;
    }

    public MessageHolders setDateHeaderConfig(Class<? extends ViewHolder<Date>> holder, int layout) {
        dateHeader = new Config(holder, layout, null);
        return this;
    }

    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        boolean outgoing = message.getUser() != null && senderId != null
                && senderId.equals(message.getUser().getId());
        for (ContentType contentType : contentTypes) {
            @SuppressWarnings("unchecked")
            boolean has = checker != null && checker.hasContentFor(message, contentType.type);
            if (has) {
                // incoming types count up from 1, outgoing ones down from -1, as ChatKit's do
                return outgoing ? -contentType.type : contentType.type;
            }
        }
        boolean image = message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null;
        if (image) {
            return outgoing ? VIEW_TYPE_OUTCOMING_IMAGE : VIEW_TYPE_INCOMING_IMAGE;
        }
        return outgoing ? VIEW_TYPE_OUTCOMING_TEXT : VIEW_TYPE_INCOMING_TEXT;
    }

    ViewHolder<?> create(ViewGroup parent, int viewType) {
        Config config;
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                config = dateHeader;
                break;
            case VIEW_TYPE_OUTCOMING_TEXT:
                config = outcomingText;
                break;
            case VIEW_TYPE_INCOMING_IMAGE:
                config = incomingImage;
                break;
            case VIEW_TYPE_OUTCOMING_IMAGE:
                config = outcomingImage;
                break;
            default:
                config = incomingText;
                for (ContentType contentType : contentTypes) {
                    if (contentType.type == viewType) {
                        config = contentType.incoming;
                    } else if (-contentType.type == viewType) {
                        config = contentType.outcoming;
                    }
                }
                break;
        }
        if (config == null) {
            throw new IllegalStateException("No holder is set for view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        try {
            try {
                Constructor<? extends ViewHolder<?>> constructor = config.holder.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view, config.payload);
            } catch (NoSuchMethodException e) {
                Constructor<? extends ViewHolder<?>> constructor = config.holder.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make " + config.holder.getName(), e);
        }
    }

    /** Holder of one message; imageLoader is the adapter's. */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }
    }

    /** Shows the time and the sender's avatar (hidden when the sender has none). */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = itemView.findViewById(R.id.messageTime);
            userAvatar = itemView.findViewById(R.id.messageUserAvatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
            if (userAvatar != null) {
                String avatar = message.getUser() == null ? null : message.getUser().getAvatar();
                boolean shown = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(shown ? View.VISIBLE : View.GONE);
                if (shown) {
                    imageLoader.loadImage(userAvatar, avatar, null);
                }
            }
        }
    }

    /** Shows the time. */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = itemView.findViewById(R.id.messageTime);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.format("HH:mm", message.getCreatedAt()));
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            // ChatKit's text holders also set the bubble view's selected state from the holder's
            // selection before filling the text. This stub leaves the bubble untouched.
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            // As in the incoming holder, ChatKit would also mark the bubble selected here, and
            // this stub does not.
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    /** Loads the message's image url into the view with id image. */
    public static class OutcomingImageMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected ImageView image;

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = itemView.findViewById(R.id.image);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null && message instanceof MessageContentType.Image) {
                imageLoader.loadImage(image, ((MessageContentType.Image) message).getImageUrl(), getPayloadForImageLoader(message));
            }
        }

        /** What the image loader gets with this message's image; ChatKit passes none by default. */
        protected Object getPayloadForImageLoader(MESSAGE message) {
            return null;
        }
    }

    /** ChatKit's date header: the day of the messages below it, in the layout's messageText. */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {
        protected TextView text;
        protected String dateFormat = "d MMMM yyyy";

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(Date date) {
            if (text != null) {
                text.setText(DateFormat.format(dateFormat, date));
            }
        }
    }
}
