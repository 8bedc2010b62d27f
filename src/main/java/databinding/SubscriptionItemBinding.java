/*
 * Holds the views of one shop subscription row, so a list can fill its image, titles and prices
 * and wire the continue button without finding them again; getRoot returns the RelativeLayout that
 * is the whole row.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/item_shop_subscription.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class SubscriptionItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView imageOption;
    public final Button btnContinue;
    public final TextView txtPrice;
    public final TextView txtOldPrice;
    public final TextView txtSubTitle;
    public final TextView txtTitle;

    /**
     * Nothing is looked up here; each view is kept as passed, so arguments in the wrong order go
     * unnoticed until the row is filled.
     */
    public SubscriptionItemBinding(RelativeLayout rootView, ImageView imageOption,
                                   Button btnContinue, TextView txtPrice, TextView txtOldPrice,
                                   TextView txtSubTitle, TextView txtTitle) {
        this.rootView = rootView;
        this.imageOption = imageOption;
        this.btnContinue = btnContinue;
        this.txtPrice = txtPrice;
        this.txtOldPrice = txtOldPrice;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
