/*
 * Shows another user's profile read-only. onCreate binds the views, sets the toolbar's up arrow to
 * act as Back, reads the UserId extra and enqueues a profileUser request whose reply goes to
 * ProfileViewCallback. Tapping the avatar opens ZoomImageActivity with the image address. While
 * user is null, or has no default avatar, the tap does nothing.
 */
package com.bs.doostino.app.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.activity.ZoomImageActivity;
import com.bs.doostino.app.model.Users;

import app.network2.ApiClient;

import retrofit2.Call;

public class ProfileViewActivity extends AppCompatActivity
{
    @BindView(2131363014)
    Toolbar toolbar;
    @BindView(2131362365)
    ImageView imgGender;
    @BindView(2131362341)
    ImageView imgAvatar;
    @BindView(2131363107)
    TextView txtName;
    @BindView(2131363148)
    TextView txtVIP;
    @BindView(2131362403)
    ImageView imgVIP;
    @BindView(2131363063)
    TextView txtCity;
    @BindView(2131363054)
    TextView txtAge;
    @BindView(2131363052)
    TextView txtAbout;
    /**
     * Id of the profile being shown, taken from the UserId extra in onCreate.
     */
    public String userId;
    /**
     * Starts null; imgAvatar checks it before building the zoom intent.
     */
    public Users.User user;
    @OnClick
    public void imgAvatar()
    {
        if (user != null && user.getAvatar(Users.AvatarSize.Default) != null)
        {
            Intent intent = new Intent(this, ZoomImageActivity.class);
            // The address is the server pref followed directly by the avatar path, with no
            // separator added: server "S" and path "P" give "SP".
            intent.putExtra("Image", AppPrefs.getStringPref("server") + user.getAvatar(Users.AvatarSize.Default));
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(2131558464);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                ProfileViewActivity.this.onBackPressed();
            }
        });
        // getExtras returns null when the intent carries no extras, so this screen needs to be
        // started with a UserId extra.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("UserId");
        Call call = ApiClient.getApiCalls(this).profileUser(userId);
        call.enqueue(new ProfileViewCallback(this));
    }
}
