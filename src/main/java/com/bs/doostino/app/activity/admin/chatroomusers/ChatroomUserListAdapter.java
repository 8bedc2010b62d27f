/*
 * Shows the members of a chatroom in a RecyclerView, one row per Users.User in a users list that
 * the activity fills. Each bind sets the name, clears the status, and hides the blur and online
 * views. It then loads either the user's avatar from the server address in preferences or a local
 * drawable chosen by gender. Tapping the row or the avatar requests that user's profile through
 * ApiClient. The reply goes to a ChatroomProfileCallback for the activity held by listener.
 */
package com.bs.doostino.app.activity.admin.chatroomusers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chatroom.ChatroomProfileCallback;
import chatroom.ChatroomUserClickListener;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.Users;
import com.github.mmin18.widget.RealtimeBlurView;

import app.ui3.ImageLoader;

import app.network2.ApiClient;

import java.util.ArrayList;

public final class ChatroomUserListAdapter extends RecyclerView.Adapter {

    /**
     * An inner class, so it reads the adapter's users and listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.btnMessage)
        Button btnMessage;
        @BindView(R.id.blurview)
        RealtimeBlurView blurview;
        @BindView(R.id.imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.imgBlock)
        ImageView imgBlock;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_online)
        TextView txtOnline;
        @BindView(R.id.txt_status)
        TextView txtStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Binding runs before the row becomes a click target, so the fields exist before any
            // click can arrive.
            view.setOnClickListener(this);
        }

        @OnClick
        public void imgAvatar() {
            boolean needRunnable;
            needRunnable = true;
            Users.User user1 = (Users.User) users.get(getBindingAdapterPosition());
            try {
                // The request is skipped when there is no listener, no user at this position, or
                // no avatar, so tapping a placeholder avatar does nothing.
                if (listener == null || user1 == null || user1.getAvatar() == null) {
                    needRunnable = false;
                }
                if (needRunnable) {
                    ChatroomUsersActivity activity = listener.activity;
                    ApiClient.getApiCalls(activity).profileUser(user1.getId()).enqueue(new ChatroomProfileCallback(activity));
                }
            } catch (Exception e) {
                // a failed profile request is ignored
            }
        }

        @Override
        public final void onClick(View view) {
            // Unlike imgAvatar, this row-click path sends the profile request without checking the
            // listener, the user or the avatar.
            Users.User user = (Users.User) users.get(getBindingAdapterPosition());
            ChatroomUsersActivity activity = listener.activity;
            ApiClient.getApiCalls(activity).profileUser(user.getId()).enqueue(new ChatroomProfileCallback(activity));
        }
    }

    /**
     * Set by the activity; its activity field supplies the context for API calls and for the
     * profile callback.
     */
    public ChatroomUserClickListener listener;
    /**
     * The activity assigns its own members list here, so ChatroomUserListCallback can append to
     * that list and then just call notifyDataSetChanged.
     */
    public ArrayList users;

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before users is set.
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    @Override
    public final long getItemId(int position) {
        // The position is used as the id, so a user's id changes whenever rows above it are added
        // or removed.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                       int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Users.User user = (Users.User) users.get(position);
        viewHolder.txtName.setText(user.getName());
        // Status, blur and online views are reset on every bind because a recycled row may still
        // show another user's state.
        viewHolder.txtStatus.setText("");
        viewHolder.blurview.setVisibility(View.GONE);
        viewHolder.txtOnline.setVisibility(View.GONE);
        if (user.getAvatar() == null) {
            Integer typeface;
            // Only the exact string "male" picks the first drawable; any other gender value picks
            // the second.
            if (user.getGender().equals("male")) {
                typeface = 2131231214;
            } else {
                typeface = 2131231205;
            }
            // Both branches size the image to 50 dp converted to pixels for the view's context.
            ImageLoader.loadImage(typeface, viewHolder.imgAvatar, AppUiUtils.dpToPx(viewHolder.imgAvatar.getContext(), 50));
            return;
        }
        // The avatar field is a path appended to the "server" preference string to form the image
        // address.
        ImageLoader.loadImage(AppPrefs.getStringPref("server") + user.getAvatar(), viewHolder.imgAvatar, AppUiUtils.dpToPx(viewHolder.imgAvatar.getContext(), 50));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558802, parent, false));
    }
}
