/*
 * Wires a UserViewHolder to an inflated row. The constructor finds the name, avatar, online and
 * status views by id inside the given view and stores them in the holder's fields. It then
 * attaches a RootClickListener to the R.id.root view, so row taps call onRootClick, and keeps that
 * view in rootView.
 */
package com.bs.doostino.app.viewholder.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

public class UserViewHolder_ViewBinding implements Unbinder {
    public final View rootView;

    public UserViewHolder_ViewBinding(UserViewHolder userViewHolder, View view) {
        userViewHolder.txtName = c_2.c(view, R.id.txt_name, "field 'txtName'", TextView.class);
        userViewHolder.imgAvatar = c_2.a(c_2.b(R.id.img_avatar, view, "field 'imgAvatar'"), R.id.img_avatar,
                "field 'imgAvatar'", ImageView.class);
        userViewHolder.txtOnline = c_2.a(c_2.b(R.id.txt_online, view, "field 'txtOnline'"), R.id.txt_online,
                "field 'txtOnline'", TextView.class);
        userViewHolder.txtStatus = c_2.a(c_2.b(R.id.txt_status, view, "field 'txtStatus'"), R.id.txt_status,
                "field 'txtStatus'", TextView.class);
        View root = c_2.b(R.id.root, view, "method 'onRootClick'");
        this.rootView = root;
        // The listener is attached only after all four fields are assigned, so a click cannot
        // reach the holder before its views are set.
        root.setOnClickListener(new UserViewHolder_ViewBinding$RootClickListener(userViewHolder));
    }
}
