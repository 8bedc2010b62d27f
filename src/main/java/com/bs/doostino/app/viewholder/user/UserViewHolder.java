/*
 * Fills one user row of a list. bind casts the item to Users.User, writes the name, toggles the
 * online label, shows the blocked text and loads the avatar, whose clicks go to
 * AvatarClickListener. Its four view fields are set by UserViewHolder_ViewBinding, which must run
 * before bind. A tap on the row root reaches onRootClick, which reads the user at the holder's
 * position from the adapter's item list.
 */
package com.bs.doostino.app.viewholder.user;

import app.list.FilterableAdapter;
import app.list.ViewHolderAdapter;
import listeners.AvatarClickListener;
import app.profile.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.model.Users;

public class UserViewHolder extends BaseViewHolder<Users.User> {
    public static final int VIEW_TYPE = 0;
    @BindView
    ImageView imgAvatar; 
    @BindView
    TextView txtName; 
    @BindView
    TextView txtOnline; 
    @BindView
    TextView txtStatus; 

    @Override
    public final void bind(Object obj) {
        Users.User user = (Users.User) obj; 
        txtName.setText(user.getName()); 
        // When getOnline or getBlockedUp returns null, the matching label is left untouched, so it
        // keeps the state set by the item last bound to this holder.
        if (user.getOnline() != null) {
            txtOnline.setVisibility(user.getOnline().isStatus() ? View.VISIBLE : View.GONE);
        }
        if (user.getBlockedUp() != null) {
            txtStatus.setText(user.getBlockedUp()); 
            txtStatus.setVisibility(View.VISIBLE);
        }
        AppUiUtils.loadAvatar(this.imgAvatar, user); 
        this.imgAvatar.setOnClickListener(new AvatarClickListener(this, user)); 
    }

    @OnClick
    public void onRootClick(View view) {
        ViewHolderAdapter adapter = (FilterableAdapter) this.adapter;
        int position = getPosition();
        Users.User user = (Users.User) adapter.items.get(position);
    }

    protected UserViewHolder() {
        super(null);
    }
}
