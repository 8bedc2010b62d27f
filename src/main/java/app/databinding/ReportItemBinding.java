/*
 * Groups the views of one report row: a remove button, the user's image, a waiting layout and
 * three text views.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one admin report row, as ViewBinder looks them up in the row it binds; shaped like
 * a generated view binding.
 */
public final class ReportItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button removeButton;
    public final ImageView userImage;
    public final ConstraintLayout waitLayout;
    public final TextView nameText;
    public final TextView reporterText;
    public final TextView privateText;

    /**
     * No lookup happens here: the caller supplies every view, and the constructor stores each one
     * unchanged, nulls included.
     */
    public ReportItemBinding(ConstraintLayout rootView, Button removeButton, ImageView userImage,
                             ConstraintLayout waitLayout, TextView nameText, TextView reporterText,
                             TextView privateText) {
        this.rootView = rootView;
        this.removeButton = removeButton;
        this.userImage = userImage;
        this.waitLayout = waitLayout;
        this.nameText = nameText;
        this.reporterText = reporterText;
        this.privateText = privateText;
    }

    /**
     * Returns the root exactly as it was passed to the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
