/*
 * Routes a click to one of two targets, chosen by the integer kind given at construction. With
 * kind 0 the target is a SearchableSpinnerView whose popup is toggled: a showing popup is
 * dismissed, otherwise it is reset to show every item and opened under the title view. Every other
 * kind treats the target as a ShopActivity and calls its onBackPressed.
 */
package app.ui2;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.bs.doostino.app.activity.shop.ShopActivity;
import com.tech.freak.wizardpager.ui.SearchableSpinnerView;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ClickRouter(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
        {
            SearchableSpinnerView spinner = (SearchableSpinnerView)target;
            if (spinner.popupWindow.isShowing()) {
                if (spinner.popupWindow.isShowing()) {
                    spinner.popupWindow.dismiss();
                }
            } else {
                // Clearing the query and refilling filteredItems from the full items list means
                // each opening starts unfiltered.
                spinner.searchEditText.setText("");
                spinner.filteredItems.clear();
                spinner.filteredItems.addAll(spinner.items);
                spinner.adapter.updateItems(spinner.filteredItems);
                // Matching the title view's width lines the dropdown up exactly under it.
                spinner.popupWindow.setWidth(spinner.titleView.getWidth());
                spinner.popupWindow.showAsDropDown(spinner.titleView, 0, 0, Gravity.START);
                spinner.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(spinner));
            }
        }
        break;
        case 1:default: {
            ShopActivity activity = (ShopActivity) target;
            activity.onBackPressed();
        }
        }
    }
}
