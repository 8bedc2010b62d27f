/*
 * Attaches nine click handlers of a ProfileActivity layout. For each id it finds the required
 * view, keeps it in a field and sets a listener object that calls the matching activity method. No
 * view is written into activity fields. unbind only detaches the listeners, so the layout stops
 * calling into the activity.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ProfileActivity_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws if an id is absent from the layout. A later missing view therefore
     * aborts construction after the earlier listeners are already set.
     */
    public ProfileActivity_ViewBinding(final ProfileActivity profile, final View source) {
        View view = Utils.findRequiredView(source, 2131362382, "method 'imgPendingClose'");
        this.pendingCloseView = view;
        view.setOnClickListener(new ImgPendingCloseListener(profile));
        view = Utils.findRequiredView(source, 2131361986, "method 'btnAvatar'");
        this.avatarView = view;
        view.setOnClickListener(new BtnAvatarListener(profile));
        view = Utils.findRequiredView(source, 2131362014, "method 'btnMoreVisit'");
        this.moreVisitView = view;
        view.setOnClickListener(new BtnMoreVisitListener(profile));
        view = Utils.findRequiredView(source, 2131362013, "method 'btnMoreLike'");
        this.moreLikeView = view;
        view.setOnClickListener(new BtnMoreLikeListener(profile));
        view = Utils.findRequiredView(source, 2131362392, "method 'imgSmallAvatar'");
        this.smallAvatarView = view;
        view.setOnClickListener(new SmallAvatarListener(profile));
        view = Utils.findRequiredView(source, 2131362343, "method 'imgBack'");
        this.backView = view;
        view.setOnClickListener(new ImgBackListener(profile));
        view = Utils.findRequiredView(source, 2131362387, "method 'imgRemoveAvatar'");
        this.removeAvatarView = view;
        view.setOnClickListener(new ImgRemoveAvatarListener(profile));
        view = Utils.findRequiredView(source, 2131362358, "method 'imgEdit'");
        this.editView = view;
        view.setOnClickListener(new ImgEditListener(profile));
        view = Utils.findRequiredView(source, 2131362005, "method 'imgWizard'");
        this.wizardView = view;
        view.setOnClickListener(new ImgWizardListener(profile));
    }

    /**
     * These final fields exist so that unbind can reach the same views. They keep their references
     * after unbind.
     */
    public final View moreVisitView;
    public final View moreLikeView;
    public final View smallAvatarView;
    public final View backView;
    public final View removeAvatarView;
    public final View editView;
    public final View wizardView;
    public final View avatarView;
    public final View pendingCloseView;

    /**
     * Unlike the other bindings, this one has no already-cleared check. A second call just sets
     * null listeners again without throwing.
     */
    @Override
    public void unbind() {
        pendingCloseView.setOnClickListener(null);
        avatarView.setOnClickListener(null);
        moreVisitView.setOnClickListener(null);
        moreLikeView.setOnClickListener(null);
        smallAvatarView.setOnClickListener(null);
        backView.setOnClickListener(null);
        removeAvatarView.setOnClickListener(null);
        editView.setOnClickListener(null);
        wizardView.setOnClickListener(null);
    }

}
