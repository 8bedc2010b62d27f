/*
 * Holds the ten views of one admin payment row so a list adapter can fill them without lookups.
 * The constructor stores each argument in the field of the same name, and getRoot returns the
 * row's root layout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/list_item_activity_admin_user_payment_1.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class PaymentItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView subscriptionBadge;
    public final ImageView statusIcon;
    public final ImageView storeIcon;
    public final TextView countText;
    public final TextView dateText;
    public final TextView moreInformation;
    public final TextView priceText;
    public final TextView resultText;
    public final TextView tokenText;
    public final TextView titleText;

    /**
     * Three ImageViews come first and seven TextViews follow. Because several parameters share a
     * type, swapping two of the same type at a call site compiles but binds the wrong views.
     */
    public PaymentItemBinding(ConstraintLayout rootView, ImageView subscriptionBadge,
                              ImageView statusIcon, ImageView storeIcon, TextView countText,
                              TextView dateText, TextView moreInformation, TextView priceText,
                              TextView resultText, TextView tokenText, TextView titleText) {
        this.rootView = rootView;
        this.subscriptionBadge = subscriptionBadge;
        this.statusIcon = statusIcon;
        this.storeIcon = storeIcon;
        this.countText = countText;
        this.dateText = dateText;
        this.moreInformation = moreInformation;
        this.priceText = priceText;
        this.resultText = resultText;
        this.tokenText = tokenText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
