/*
 * Lists the members of the chat room passed in the intent under the "Chat" key. onCreate binds
 * views and wires the toolbar's back arrow. It titles the screen with the room topic and connects
 * the RecyclerView to a ChatroomUserListAdapter that shares the members list. It then requests the
 * first page of members. ChatroomUserListCallback fills members and refreshes the adapter and the
 * empty view when the reply arrives.
 */
package com.bs.doostino.app.activity.admin.chatroomusers;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chatroom.ChatroomUserClickListener;

import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatRoom;

import app.network2.ApiClient;

import java.util.ArrayList;

public class ChatroomUsersActivity extends AppCompatActivity {

    public ChatroomUserListAdapter adapter;
    public ChatRoom chatRoom;

    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtInfo)
    TextView txtInfo;


    /**
     * Owned here and handed by reference to the adapter; the callback appends to this same list.
     */
    public final ArrayList members = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558442);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ChatroomUsersActivity.this.onBackPressed();
            }
        });
        // The launching intent must carry extras holding a serializable ChatRoom under "Chat", or
        // this line fails.
        chatRoom = (ChatRoom) getIntent().getExtras().getSerializable("Chat");
        txtInfo.setText("کاربران " + chatRoom.getTopic());
        // The adapter, layout manager and divider are set up only when no adapter exists yet;
        // otherwise the existing adapter is just refreshed.
        if (this.adapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.addItemDecoration(new DividerItemDecoration(this.recyclerView.getContext(), linearLayoutManager.getOrientation()));
            this.adapter = new ChatroomUserListAdapter();
            this.adapter.users = this.members;
            this.adapter.listener = new ChatroomUserClickListener(this);
            getLayoutInflater();
            this.recyclerView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        // On first creation members is still empty here, so the empty view shows until the reply
        // fills the list.
        empty.setVisibility(this.members.size() != 0 ? View.GONE : View.VISIBLE);
        // Page 1 is requested with the room's id; Retrofit delivers the callback on the main
        // thread, where it may touch views.
        ApiClient.getApiCalls(this).adminChatroomUser(1, chatRoom.get_id()).enqueue(new ChatroomUserListCallback(this));
    }
}
