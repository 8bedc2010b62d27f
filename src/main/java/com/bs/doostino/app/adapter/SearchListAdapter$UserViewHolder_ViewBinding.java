package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

import j2.c_2;

@SuppressWarnings("unchecked")
public class SearchListAdapter$UserViewHolder_ViewBinding
        implements Unbinder {

    /**
     * Assigns every view field of the holder from source by id. Only txtName and imgAvatar get
     * listeners here, and their views are kept in txtNameView and imgAvatarView.
     */
    public SearchListAdapter$UserViewHolder_ViewBinding(
            SearchListAdapter.UserViewHolder target, View source) {
        View view;
        // One View object serves as both the field and the listener target, so the field and its
        // handler always refer to the same widget.
        view = c_2.b(R.id.txtName, source,
                "field 'txtName' and method 'nameLongClick'");
        target.txtName = c_2.a(view, R.id.txtName, "field 'txtName'", TextView.class);
        this.txtNameView = view;
        view.setOnLongClickListener(new SearchListAdapter$UserViewHolder_ViewBinding$a(target));
        target.txtDistance = c_2.a(
                c_2.b(R.id.txtDistance, source, "field 'txtDistance'"),
                R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtVersion = c_2.a(
                c_2.b(R.id.txtVersion, source, "field 'txtVersion'"),
                R.id.txtVersion, "field 'txtVersion'", TextView.class);
        target.blurview = c_2.a(
                c_2.b(R.id.blurview, source, "field 'blurview'"),
                R.id.blurview, "field 'blurview'",
                RealtimeBlurView.class);
        target.txtStatus = c_2.a(
                c_2.b(R.id.txtStatus, source, "field 'txtStatus'"),
                R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.txtOnline = c_2.a(
                c_2.b(R.id.txtOnline, source, "field 'txtOnline'"),
                R.id.txtOnline, "field 'txtOnline'", TextView.class);
        // The avatar gets both a click and a long-click listener. Whole-row taps come from the
        // holder's own constructor instead.
        view = c_2.b(R.id.imgAvatar, source,
                "field 'imgAvatar', method 'imgAvatar', and method 'imgAvatarLongClick'");
        target.imgAvatar = c_2.a(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.imgAvatarView = view;
        view.setOnClickListener(
                new SearchListAdapter$UserViewHolder_ViewBinding$b(target));
        view.setOnLongClickListener(
                new SearchListAdapter$UserViewHolder_ViewBinding$c(target));
        target.imgVIP = c_2.a(
                c_2.b(R.id.imgVIP, source, "field 'imgVIP'"),
                R.id.imgVIP, "field 'imgVIP'", ImageView.class);
        target.imgBlock = c_2.a(
                c_2.b(R.id.imgBlock, source, "field 'imgBlock'"),
                R.id.imgBlock, "field 'imgBlock'", ImageView.class);
        target.imgVerified = c_2.a(
                c_2.b(R.id.imgVerified, source, "field 'imgVerified'"),
                R.id.imgVerified, "field 'imgVerified'", ImageView.class);
        target.imgPin = c_2.a(
                c_2.b(R.id.imgPin, source, "field 'imgPin'"),
                R.id.imgPin, "field 'imgPin'", ImageView.class);
        target.imgHasBuy = c_2.a(
                c_2.b(R.id.imgHasBuy, source, "field 'imgHasBuy'"),
                R.id.imgHasBuy, "field 'imgHasBuy'", ImageView.class);
    }

    public final View txtNameView;
    public final View imgAvatarView;
}
