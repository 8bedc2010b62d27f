package com.bs.doostino.app.activity.profile;

import android.view.View;

import butterknife.Unbinder;

import binding.BindingUtils;

/**
 * Wires nine ProfileActivity click handlers; only listeners are set and no fields of the activity
 * are assigned.
 */
public final class ProfileActivity_ViewBinding implements Unbinder {

    /**
     * Every id must exist under source, so the activity's layout has to contain all nine views.
     */
    public ProfileActivity_ViewBinding(final ProfileActivity profile, final View source) {
        View view = BindingUtils.findRequiredView(2131362382, source, "method 'imgPendingClose'");
        // Each wired view is stored in a final field of this binding, not on the activity.
        this.pendingCloseView = view;
        view.setOnClickListener(new ImgPendingCloseListener(profile));
        view = BindingUtils.findRequiredView(2131361986, source, "method 'btnAvatar'");
        this.avatarView = view;
        view.setOnClickListener(new BtnAvatarListener(profile));
        view = BindingUtils.findRequiredView(2131362014, source, "method 'btnMoreVisit'");
        this.moreVisitView = view;
        view.setOnClickListener(new BtnMoreVisitListener(profile));
        view = BindingUtils.findRequiredView(2131362013, source, "method 'btnMoreLike'");
        this.moreLikeView = view;
        view.setOnClickListener(new BtnMoreLikeListener(profile));
        view = BindingUtils.findRequiredView(2131362392, source, "method 'imgSmallAvatar'");
        this.smallAvatarView = view;
        view.setOnClickListener(new SmallAvatarListener(profile));
        view = BindingUtils.findRequiredView(2131362343, source, "method 'imgBack'");
        this.backView = view;
        view.setOnClickListener(new ImgBackListener(profile));
        view = BindingUtils.findRequiredView(2131362387, source, "method 'imgRemoveAvatar'");
        this.removeAvatarView = view;
        view.setOnClickListener(new ImgRemoveAvatarListener(profile));
        view = BindingUtils.findRequiredView(2131362358, source, "method 'imgEdit'");
        this.editView = view;
        view.setOnClickListener(new ImgEditListener(profile));
        view = BindingUtils.findRequiredView(2131362005, source, "method 'imgWizard'");
        this.wizardView = view;
        view.setOnClickListener(new ImgWizardListener(profile));
    }

    public final View moreVisitView;
    public final View moreLikeView;
    public final View smallAvatarView;
    public final View backView;
    public final View removeAvatarView;
    public final View editView;
    public final View wizardView;
    public final View avatarView;
    public final View pendingCloseView;

}
