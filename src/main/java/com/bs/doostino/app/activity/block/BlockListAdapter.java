/*
 * Shows blocked users in a RecyclerView and turns row taps into server requests or a confirmation
 * dialog. The adapter reads the same ArrayList that BlockListCallback appends to, so it holds no
 * copy of the data. onBindViewHolder fills each row from a BlockUser. The ViewHolder's three click
 * paths all reach the BlockActivity through the BlockActionListener, and each path does nothing
 * while that listener is null.
 */
package com.bs.doostino.app.activity.block;

import app.ui3.ImageLoader;
import app.network2.ApiClient;
import app.util3.AppUtils;

import android.content.Context;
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

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.BlockUser;
import com.github.mmin18.widget.RealtimeBlurView;

import java.util.ArrayList;

import blockactions.BlockActionListener;
import profile.ProfileCallback;
import blockactions.UnblockCallback;
import blockactions.UnblockConfirmListener;

public final class BlockListAdapter extends RecyclerView.Adapter {
    /**
     * Shared by reference with BlockActivity.items, which BlockListCallback assigns here;
     * getItemCount treats null as an empty list.
     */
    public ArrayList blockUsers;
    public BlockActionListener listener;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.blockUsers;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so an entry's id shifts when an earlier entry is removed.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ArrayList arrayList = this.blockUsers;
        // An entry with no user shows a fixed label for the name and only the time elapsed since
        // getRegDate.
        BlockUser.User user = ((BlockUser) arrayList.get(i)).getUser();
        if (user == null) {
            viewHolder.txtName.setText("حذف شده");
            viewHolder.txtStatus.setText(AppUtils.formatElapsedTime(((BlockUser) arrayList.get(i)).getRegDate()));
        } else {
            viewHolder.txtName.setText(user.getName());
            viewHolder.txtStatus.setText(AppUtils.formatElapsedTime(((BlockUser) arrayList.get(i)).getRegDate()));
            // For a present user, the online text is always hidden (8 is View.GONE), and the block
            // icon and message button are shown (0 is View.VISIBLE) only when isBlocked is true;
            // BlockListCallback sets it to TRUE on every entry it keeps.
            viewHolder.txtOnline.setVisibility(8);
            viewHolder.imgBlock.setVisibility(user.isBlocked().booleanValue() ? 0 : 8);
            viewHolder.btnMessage.setVisibility(user.isBlocked().booleanValue() ? 0 : 8);
            // Without a picture, a bundled drawable is chosen by gender: exactly "male" gets one
            // resource and any other value gets the other. With a picture, its path is appended to
            // the "server" preference. Both cases load the image at 50dp converted to pixels.
            if (user.getPicture() == null) {
                ImageLoader.loadImage(Integer.valueOf(user.getGender().equals("male") ? 2131231214 : 2131231205), viewHolder.imgAvatar, AppUiUtils.dpToPx(viewHolder.imgAvatar.getContext(), 50));
            } else {
                ImageLoader.loadImage(AppPrefs.getStringPref("server") + user.getPicture(), viewHolder.imgAvatar, AppUiUtils.dpToPx(viewHolder.imgAvatar.getContext(), 50));
            }
        }
        // The blur overlay is hidden on every bind, with or without a user.
        viewHolder.blurview.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558802, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.blurview)
        RealtimeBlurView blurview;
        @BindView(R.id.btnMessage)
        Button btnMessage;
        @BindView(R.id.imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.imgBlock)
        ImageView imgBlock;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtOnline)
        TextView txtOnline;
        @BindView(R.id.txtStatus)
        TextView txtStatus;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind runs BlockListAdapter$ViewHolder_ViewBinding, which fills the
            // fields and wires the avatar and message views; the whole row then uses this holder
            // for onClick.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @OnClick
        public void btnMessage() {
            BlockListAdapter blockListAdapter = BlockListAdapter.this;
            // Stops when the holder has no bound position. Otherwise, with a listener and a user,
            // it enqueues UserUnBlock for the user's id; UnblockCallback gets the activity and the
            // row position to handle the response.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            BlockUser blockUser = (BlockUser) blockListAdapter.blockUsers.get(getBindingAdapterPosition());
            if (blockListAdapter.listener != null && blockUser.getUser() != null) {
                BlockActionListener blockActionListener = blockListAdapter.listener;
                // The index passed to UnblockCallback is read from getBindingAdapterPosition()
                // again at click time, the same value used to pick the entry.
                int h = getBindingAdapterPosition();
                BlockActivity blockActivity = blockActionListener.activity;
                String str = blockUser.getUser().get_id();
                int i = BlockActivity.INITIAL_INDEX;
                ApiClient.getApiCalls(blockActivity).UserUnBlock(str).enqueue(new UnblockCallback(blockActivity, h));
            }
        }

        @OnClick
        public void imgAvatar() {
            BlockListAdapter blockListAdapter = BlockListAdapter.this;
            BlockUser.User user = ((BlockUser) blockListAdapter.blockUsers.get(getBindingAdapterPosition())).getUser();
            try {
                // The profile request needs listener, user and picture all non-null, so the avatar
                // of an entry without a picture does nothing. An exception from building or
                // enqueueing the request is caught and ignored.
                if (!(blockListAdapter.listener == null || user == null || user.getPicture() == null)) {
                    BlockActionListener blockActionListener = blockListAdapter.listener;
                    String str = user.get_id();
                    BlockActivity blockActivity = blockActionListener.activity;
                    ApiClient.getApiCalls(blockActivity).profileUser(str).enqueue(new ProfileCallback(blockActivity));
                }
            } catch (Exception unused) {
            }
        }

        @Override
        public final void onClick(View view) {
            BlockListAdapter blockListAdapter = BlockListAdapter.this;
            BlockUser blockUser = (BlockUser) blockListAdapter.blockUsers.get(getBindingAdapterPosition());
            if (blockListAdapter.listener != null && blockUser.getUser() != null) {
                BlockActionListener blockActionListener = blockListAdapter.listener;
                int h = getBindingAdapterPosition();
                BlockActivity blockActivity = blockActionListener.activity;
                // The dialog only opens when the selected tab is not index 0. Its message is the
                // user's name, a space and a string resource. UnblockConfirmListener receives the
                // listener, the entry and the position.
                if (blockActivity.tabLayout.getSelectedTabPosition() != 0) {
                    Context context = blockActionListener.activity;
                    AppUiUtils.showActionDialog(context, context.getString(2131952150), blockActivity.getString(2131951705), null, blockActivity.getString(2131952150), blockUser.getUser().getName() + " " + blockActivity.getString(2131951784), null, new UnblockConfirmListener(blockActionListener, blockUser, h), null, null, 2131231133, null).show();
                }
            }
        }
    }
}
