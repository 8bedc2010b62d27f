/*
 * Holds one shop item's views: a layout for payment options and two text lines under a
 * RelativeLayout root. The constructor only stores the arguments and checks none of them, so a
 * null argument leaves that field null.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/item_shop.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ShopItemBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout, not the ConstraintLayout most other bindings use, and getRoot
     * returns that type.
     */
    private final RelativeLayout rootView;

    public final LinearLayout paymentLayout;
    public final TextView txtSubTitle;
    public final TextView txtTitle;

    public ShopItemBinding(RelativeLayout rootView, LinearLayout paymentLayout,
                           TextView txtSubTitle, TextView txtTitle) {
        this.rootView = rootView;
        this.paymentLayout = paymentLayout;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
