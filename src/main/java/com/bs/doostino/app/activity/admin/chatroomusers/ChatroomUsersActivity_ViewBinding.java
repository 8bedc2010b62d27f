package com.bs.doostino.app.activity.admin.chatroomusers;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;

import j2.c_2;

/**
 * Fills the activity's bound fields by view id. empty is kept as a plain View, so any view type
 * can serve as the placeholder.
 */
public class ChatroomUsersActivity_ViewBinding implements Unbinder {

    public ChatroomUsersActivity_ViewBinding(ChatroomUsersActivity chatroomUsersActivity, View view) {
        chatroomUsersActivity.toolbar = (Toolbar) c_2.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        chatroomUsersActivity.txtInfo = (TextView) c_2.a(c_2.b(R.id.txtInfo, view, "field 'txtInfo'"), R.id.txtInfo, "field 'txtInfo'", TextView.class);
        chatroomUsersActivity.empty = c_2.b(R.id.empty, view, "field 'empty'");
        chatroomUsersActivity.recyclerView = (RecyclerView) c_2.a(c_2.b(R.id.recycler_view, view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
}
