package callbacks;

import android.view.View;

/**
 * The snackbar's action button does what tapping the snackbar does: it clicks the layout, whose
 * own listener offers non-VIP users the shop.
 */
public final class SnackbarLayoutActionListener implements View.OnClickListener {
    public final View layout;

    public SnackbarLayoutActionListener(View layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.performClick();
    }
}
