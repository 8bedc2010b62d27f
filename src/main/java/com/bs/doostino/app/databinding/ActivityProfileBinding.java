/*
 * inflate passes the profile layout's root to bind. bind requires twenty child views in a fixed
 * order and hands them to the constructor; the first id it cannot find is thrown with its resource
 * name. Four more views, for the likers section, are not part of that check: the constructor
 * fetches them from the root with findViewById, so a layout without those ids gives null fields
 * instead of an error. Every field is final and set once in the constructor, and the binding keeps
 * no other state.
 */
package com.bs.doostino.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bs.doostino.app.R;
import com.bs.doostino.app.widgets.ProfileImage;

/**
 * View binding of {@code res/layout/activity_profile.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivityProfileBinding implements ViewBinding {
    /**
     * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button btnDeviceId;
    public final Button btnMoreVisit;
    public final RecyclerView galleryRecycler;
    public final ImageView imgAvatar;
    public final ImageView imgEdit;
    public final ImageView imgPendingClose;
    public final ImageView imgRemoveAvatar;
    /**
     * Declared as the app's ProfileImage widget. Because the generic lookup casts to ProfileImage,
     * a layout that puts another view class under imgSmallAvatar fails in bind with
     * ClassCastException instead of returning null.
     */
    public final ProfileImage imgSmallAvatar;
    public final LinearLayout pendingLayout;
    public final RecyclerView storyRecycler;
    public final LinearLayout subscriptionLayout;
    public final TextView txtAbout;
    public final TextView txtCredit;
    public final TextView txtInfo;
    public final TextView txtLikeCount;
    public final TextView txtMobile;
    public final TextView txtName;
    public final TextView txtPendingMessage;
    public final TextView txtVisitCount;
    public final LinearLayout viewSubscriptions;
    /**
     * This field and the three below are not constructor arguments. The constructor fills them
     * from the root without a null check, so unlike the twenty fields above they can be null.
     */
    public final TextView likersCount;
    public final TextView likersTitle;
    public final RecyclerView likersList;
    public final TextView likersHint;

    /**
     * Takes the root followed by the twenty checked views, in exactly the order bind passes them.
     */
    public ActivityProfileBinding(ConstraintLayout rootView, Button btnDeviceId,
                                  Button btnMoreVisit, RecyclerView galleryRecycler,
                                  ImageView imgAvatar, ImageView imgEdit,
                                  ImageView imgPendingClose, ImageView imgRemoveAvatar,
                                  ProfileImage imgSmallAvatar, LinearLayout pendingLayout,
                                  RecyclerView storyRecycler, LinearLayout subscriptionLayout,
                                  TextView txtAbout, TextView txtCredit, TextView txtInfo,
                                  TextView txtLikeCount, TextView txtMobile, TextView txtName,
                                  TextView txtPendingMessage, TextView txtVisitCount,
                                  LinearLayout viewSubscriptions) {
        this.rootView = rootView;
        this.btnDeviceId = btnDeviceId;
        this.btnMoreVisit = btnMoreVisit;
        this.galleryRecycler = galleryRecycler;
        this.imgAvatar = imgAvatar;
        this.imgEdit = imgEdit;
        this.imgPendingClose = imgPendingClose;
        this.imgRemoveAvatar = imgRemoveAvatar;
        this.imgSmallAvatar = imgSmallAvatar;
        this.pendingLayout = pendingLayout;
        this.storyRecycler = storyRecycler;
        this.subscriptionLayout = subscriptionLayout;
        this.txtAbout = txtAbout;
        this.txtCredit = txtCredit;
        this.txtInfo = txtInfo;
        this.txtLikeCount = txtLikeCount;
        this.txtMobile = txtMobile;
        this.txtName = txtName;
        this.txtPendingMessage = txtPendingMessage;
        this.txtVisitCount = txtVisitCount;
        this.viewSubscriptions = viewSubscriptions;
        // findViewById searches the root and everything under it and returns null when the id is
        // absent. A caller using the likers views therefore sees null on a layout without them,
        // not an exception here.
        this.likersCount = rootView.findViewById(R.id.likersCount);
        this.likersTitle = rootView.findViewById(R.id.likersTitle);
        this.likersList = rootView.findViewById(R.id.likersList);
        this.likersHint = rootView.findViewById(R.id.likersHint);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a parent, and the
        // caller decides where it goes.
        return inflate(inflater, null, false);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand makes bind always receive
        // the layout's own root; inflating with attach set to true would return the parent.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static ActivityProfileBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the missing view. The initial 0
        // is never read, because every path sets id before it can break.
        int id = 0;
        // The labelled block lets each failed lookup jump past the return straight to the throw.
        missing: {
            // The lookups run in this order, and the first miss stops them. If both imgEdit and
            // txtName are absent, for example, the message names only imgEdit.
            id = R.id.btnDeviceId;
            Button btnDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (btnDeviceId == null) {
                break missing;
            }
            id = R.id.btnMoreVisit;
            Button btnMoreVisit = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreVisit == null) {
                break missing;
            }
            id = R.id.galleryRecycler;
            RecyclerView galleryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (galleryRecycler == null) {
                break missing;
            }
            id = R.id.imgAvatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missing;
            }
            id = R.id.imgEdit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missing;
            }
            id = R.id.imgPendingClose;
            ImageView imgPendingClose = ViewBindings.findChildViewById(rootView, id);
            if (imgPendingClose == null) {
                break missing;
            }
            id = R.id.imgRemoveAvatar;
            ImageView imgRemoveAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgRemoveAvatar == null) {
                break missing;
            }
            id = R.id.imgSmallAvatar;
            // The lookup infers ProfileImage from the variable type, and this assignment is where
            // an unexpected view class throws.
            ProfileImage imgSmallAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgSmallAvatar == null) {
                break missing;
            }
            id = R.id.pendingLayout;
            LinearLayout pendingLayout = ViewBindings.findChildViewById(rootView, id);
            if (pendingLayout == null) {
                break missing;
            }
            id = R.id.storyRecycler;
            RecyclerView storyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (storyRecycler == null) {
                break missing;
            }
            id = R.id.subscriptionLayout;
            LinearLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionLayout == null) {
                break missing;
            }
            id = R.id.txtAbout;
            TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
            if (txtAbout == null) {
                break missing;
            }
            id = R.id.txtCredit;
            TextView txtCredit = ViewBindings.findChildViewById(rootView, id);
            if (txtCredit == null) {
                break missing;
            }
            id = R.id.txtInfo;
            TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missing;
            }
            id = R.id.txtLikeCount;
            TextView txtLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (txtLikeCount == null) {
                break missing;
            }
            id = R.id.txtMobile;
            TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
            if (txtMobile == null) {
                break missing;
            }
            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missing;
            }
            id = R.id.txtPendingMessage;
            TextView txtPendingMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtPendingMessage == null) {
                break missing;
            }
            id = R.id.txtVisitCount;
            TextView txtVisitCount = ViewBindings.findChildViewById(rootView, id);
            if (txtVisitCount == null) {
                break missing;
            }
            id = R.id.viewSubscriptions;
            LinearLayout viewSubscriptions = ViewBindings.findChildViewById(rootView, id);
            if (viewSubscriptions == null) {
                break missing;
            }
            // The arguments are positional, and eight of them are TextViews, three are
            // LinearLayouts and two are RecyclerViews. If two of the same type are swapped, the
            // code still compiles but binds those views to the wrong fields.
            return new ActivityProfileBinding((ConstraintLayout) rootView, btnDeviceId,
                                              btnMoreVisit, galleryRecycler, imgAvatar, imgEdit,
                                              imgPendingClose, imgRemoveAvatar, imgSmallAvatar,
                                              pendingLayout, storyRecycler, subscriptionLayout,
                                              txtAbout, txtCredit, txtInfo, txtLikeCount,
                                              txtMobile, txtName, txtPendingMessage, txtVisitCount,
                                              viewSubscriptions);
        }
        // The name has the form package:type/entry, so a missing txtName gives a message ending in
        // ":id/txtName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
