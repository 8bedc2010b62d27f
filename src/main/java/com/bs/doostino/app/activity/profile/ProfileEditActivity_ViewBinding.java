/*
 * Wires twelve views of the profile edit screen to ProfileEditActivity. For each id it looks the
 * view up under source, keeps it in a final field and attaches a listener that calls back into the
 * activity. Eleven views get debounced click listeners, two of those also get long-click
 * listeners, and the about field gets a touch listener. No field of the activity itself is
 * written; the activity is reached only through the listeners.
 */
package com.bs.doostino.app.activity.profile;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.Unbinder;

public final class ProfileEditActivity_ViewBinding implements Unbinder {
  /**
   * Each field holds the view found for one id, so the binding keeps a reference to every view it
   * attached a listener to.
   */
  public final View imgWizard;
  public final View btnDelete;
  public final View btnDeleteAvatar;
  public final View btnDisable;
  public final View btnClearName;
  public final View btnSave;
  public final View btnLocation;
  public final View chkGhost;
  public final View txtCredit;
  public final View imgAvatar;
  public final View btnVerify;
  public final View editAbout;

  /**
   * Silences the lint warning raised when a touch listener is set on a view without that view
   * performing a click.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from source. A layout missing any of these views therefore fails at bind time rather than on
    // the first tap.
    view = butterknife.internal.Utils.findRequiredView(source, 2131362408, "method 'imgWizard'");
    this.imgWizard = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$ImgWizardClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131362001, "method 'btnDelete'");
    this.btnDelete = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$BtnDeleteClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131362002, "method 'btnDeleteAvatar'");
    this.btnDeleteAvatar = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$BtnDeleteAvatarClickListener(target));
    // This view gets both a click and a long-click listener. Because the long-click listener
    // returns true, a long press runs only btnDisableLong and not btnDisable.
    view = butterknife.internal.Utils.findRequiredView(source, 2131362004, "method 'btnDisable' and method 'btnDisableLong'");
    this.btnDisable = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$BtnDisableClickListener(target));
    view.setOnLongClickListener(new ProfileEditActivity_ViewBinding$BtnDisableLongClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131361997, "method 'btnClearName'");
    this.btnClearName = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$BtnClearNameClickListener(target));
    // As with the disable button, a long press runs only btnSaveLongCLick, while a short tap runs
    // the debounced btnSave.
    view = butterknife.internal.Utils.findRequiredView(source, 2131362024, "method 'btnSave' and method 'btnSaveLongCLick'");
    this.btnSave = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$BtnSaveClickListener(target));
    view.setOnLongClickListener(new ProfileEditActivity_ViewBinding$BtnSaveLongClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131362009, "method 'btnLocation'");
    this.btnLocation = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$BtnLocationClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131362080, "method 'chkGhost'");
    this.chkGhost = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$ChkGhostClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131363073, "method 'txtCredit'");
    this.txtCredit = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$TxtCreditClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131362341, "method 'imgAvatar'");
    this.imgAvatar = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$ImgAvatarClickListener(target));
    view = butterknife.internal.Utils.findRequiredView(source, 2131362036, "method 'btnVerify'");
    this.btnVerify = view;
    view.setOnClickListener(new ProfileEditActivity_ViewBinding$BtnVerifyClickListener(target));
    // A touch listener is used here instead of a click listener, so editAbout sees raw
    // MotionEvents and its return value decides whether the field handles them too.
    view = butterknife.internal.Utils.findRequiredView(source, 2131362194, "method 'editAbout'");
    this.editAbout = view;
    view.setOnTouchListener(new ProfileEditActivity_ViewBinding$EditAboutTouchListener(target));
  }

  @Override
  public void unbind() {
  }
}
