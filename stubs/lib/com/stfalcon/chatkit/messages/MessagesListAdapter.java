// Stand-in for ChatKit's MessagesListAdapter (com.github.stfalcon:chatkit), which no registry
// serves. It lists messages newest first (for a MessagesList, which lays them out bottom up), with
// a date header after the last message of each day, makes each row with the MessageHolders,
// passes clicks on registered child views to their listeners, and asks its load-more listener for
// older messages when the MessagesList is scrolled near its oldest one.
package com.stfalcon.chatkit.messages;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<ViewHolder<?>> {

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    public interface OnLoadMoreListener {
        /** page counts the times more was asked, from 1; totalItemsCount is the messages listed. */
        void onLoadMore(int page, int totalItemsCount);
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    /** Messages and date headers, newest first. */
    protected final List<Object> items = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView list;
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    /** Adds older messages after the ones listed; reverse when they come oldest first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) {
            return;
        }
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        if (!items.isEmpty() && items.get(items.size() - 1) instanceof Date
                && !older.isEmpty() && sameDay((Date) items.get(items.size() - 1), older.get(0).getCreatedAt())) {
            // the day's header moves below the older messages of the same day
            items.remove(items.size() - 1);
        }
        for (int i = 0; i < older.size(); i++) {
            MESSAGE message = older.get(i);
            items.add(message);
            Date day = message.getCreatedAt();
            boolean lastOfDay = i == older.size() - 1 || !sameDay(day, older.get(i + 1).getCreatedAt());
            if (lastOfDay && day != null) {
                items.add(day);
            }
        }
        notifyDataSetChanged();
    }

    /** Adds a new message on top (at the bottom of the screen), under a new day's header. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean sameDay = !items.isEmpty() && items.get(0) instanceof IMessage
                && sameDay(((IMessage) items.get(0)).getCreatedAt(), message.getCreatedAt());
        if (!sameDay && message.getCreatedAt() != null) {
            items.add(0, message.getCreatedAt());
        }
        items.add(0, message);
        notifyItemRangeInserted(0, sameDay || message.getCreatedAt() == null ? 1 : 2);
        if (scroll && list != null) {
            list.scrollToPosition(0);
        }
    }

    /** Removes the listed message with the same id, and its day's header when it was the last. */
    public void delete(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof IMessage && ((IMessage) item).getId() != null
                    && ((IMessage) item).getId().equals(message.getId())) {
                items.remove(i);
                if (i < items.size() && items.get(i) instanceof Date && (i == 0 || items.get(i - 1) instanceof Date)) {
                    items.remove(i);
                }
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** The number of messages listed, date headers left out. */
    public int getMessagesCount() {
        int count = 0;
        for (Object item : items) {
            if (item instanceof IMessage) {
                count++;
            }
        }
        return count;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    void onLoadMore(int page) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, getMessagesCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        list = recyclerView;
    }

    /** Replaces the listed message with the same id; false when none has it. */
    public boolean update(MESSAGE message) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof IMessage && ((IMessage) item).getId() != null
                    && ((IMessage) item).getId().equals(message.getId())) {
                items.set(i, message);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    /** Clicks on the child view with this id in any message row go to the listener. */
    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
    }

    private static boolean sameDay(Date a, Date b) {
        if (a == null || b == null) {
            return a == b;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    @NonNull
    @Override
    public ViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder<?> holder = holders.create(parent, viewType);
        if (holder instanceof MessageHolders.BaseMessageViewHolder) {
            ((MessageHolders.BaseMessageViewHolder<?>) holder).imageLoader = imageLoader;
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder<?> holder, int position) {
        Object item = items.get(position);
        ((ViewHolder<Object>) holder).onBind(item);
        if (item instanceof IMessage) {
            MESSAGE message = (MESSAGE) item;
            for (int i = 0; i < viewClickListeners.size(); i++) {
                View child = holder.itemView.findViewById(viewClickListeners.keyAt(i));
                OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
                if (child != null) {
                    child.setOnClickListener(v -> listener.onMessageViewClick(v, message));
                }
            }
        }
    }
}
