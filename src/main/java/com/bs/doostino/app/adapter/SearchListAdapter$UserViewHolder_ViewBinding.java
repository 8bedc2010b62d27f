/*
 * Wires a UserViewHolder to its row layout. Each view id is found under the source view, cast to
 * the field's type and stored on the holder, and ButterKnife fails at once on a missing view or a
 * wrong type. The name and avatar views also get listeners: the name gets a long-click listener,
 * and the avatar gets a click listener that calls imgAvatar plus a long-click listener. Those two
 * views are kept in final fields, and unbind does nothing, so fields and listeners stay in place.
 */
package com.bs.doostino.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bs.doostino.app.R;
import com.github.mmin18.widget.RealtimeBlurView;

import butterknife.internal.Utils;

@SuppressWarnings("unchecked")
public class SearchListAdapter$UserViewHolder_ViewBinding
        implements Unbinder {

    public SearchListAdapter$UserViewHolder_ViewBinding(
            SearchListAdapter.UserViewHolder target, View source) {
        View view;
        // The name view is fetched once and reused for the field, the stored txtNameView and the
        // long-click listener, so all three refer to the same view.
        view = Utils.findRequiredView(source, R.id.txtName,
                "field 'txtName' and method 'nameLongClick'");
        target.txtName = Utils.castView(view, R.id.txtName, "field 'txtName'", TextView.class);
        this.txtNameView = view;
        view.setOnLongClickListener(new SearchListAdapter$UserViewHolder_ViewBinding$a(target));
        target.txtDistance = Utils.castView(
                Utils.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'"),
                R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtVersion = Utils.castView(
                Utils.findRequiredView(source, R.id.txtVersion, "field 'txtVersion'"),
                R.id.txtVersion, "field 'txtVersion'", TextView.class);
        target.blurview = Utils.castView(
                Utils.findRequiredView(source, R.id.blurview, "field 'blurview'"),
                R.id.blurview, "field 'blurview'",
                RealtimeBlurView.class);
        target.txtStatus = Utils.castView(
                Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus'"),
                R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.txtOnline = Utils.castView(
                Utils.findRequiredView(source, R.id.txtOnline, "field 'txtOnline'"),
                R.id.txtOnline, "field 'txtOnline'", TextView.class);
        // One lookup serves the avatar field, imgAvatarView and both listeners; the click goes
        // through the debounced listener class, so taps in quick succession can be dropped before
        // reaching imgAvatar.
        view = Utils.findRequiredView(source, R.id.imgAvatar,
                "field 'imgAvatar', method 'imgAvatar', and method 'imgAvatarLongClick'");
        target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        this.imgAvatarView = view;
        view.setOnClickListener(
                new SearchListAdapter$UserViewHolder_ViewBinding$b(target));
        view.setOnLongClickListener(
                new SearchListAdapter$UserViewHolder_ViewBinding$c(target));
        target.imgVIP = Utils.castView(
                Utils.findRequiredView(source, R.id.imgVIP, "field 'imgVIP'"),
                R.id.imgVIP, "field 'imgVIP'", ImageView.class);
        target.imgBlock = Utils.castView(
                Utils.findRequiredView(source, R.id.imgBlock, "field 'imgBlock'"),
                R.id.imgBlock, "field 'imgBlock'", ImageView.class);
        target.imgVerified = Utils.castView(
                Utils.findRequiredView(source, R.id.imgVerified, "field 'imgVerified'"),
                R.id.imgVerified, "field 'imgVerified'", ImageView.class);
        target.imgPin = Utils.castView(
                Utils.findRequiredView(source, R.id.imgPin, "field 'imgPin'"),
                R.id.imgPin, "field 'imgPin'", ImageView.class);
        target.imgHasBuy = Utils.castView(
                Utils.findRequiredView(source, R.id.imgHasBuy, "field 'imgHasBuy'"),
                R.id.imgHasBuy, "field 'imgHasBuy'", ImageView.class);
    }

    /**
     * Views that received listeners are held here, though unbind neither clears them nor removes
     * those listeners.
     */
    public final View txtNameView;
    public final View imgAvatarView;

    @Override
    public void unbind() {
    }
}
