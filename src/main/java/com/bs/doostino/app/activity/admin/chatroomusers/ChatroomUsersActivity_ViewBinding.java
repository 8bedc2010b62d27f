/*
 * Assigns the toolbar, info text, empty placeholder and member list of ChatroomUsersActivity from
 * the given root view. It uses ButterKnife's required lookups, which throw when an id is missing
 * or the view has a different type.
 */
package com.bs.doostino.app.activity.admin.chatroomusers;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import butterknife.internal.Utils;

public class ChatroomUsersActivity_ViewBinding implements Unbinder {

    public ChatroomUsersActivity_ViewBinding(ChatroomUsersActivity chatroomUsersActivity, View view) {
        chatroomUsersActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        chatroomUsersActivity.txtInfo = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtInfo, "field 'txtInfo'"), R.id.txtInfo, "field 'txtInfo'", TextView.class);
        // The empty placeholder is stored as a plain View, so only its presence is checked and no
        // cast is made.
        chatroomUsersActivity.empty = Utils.findRequiredView(view, R.id.empty, "field 'empty'");
        chatroomUsersActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
