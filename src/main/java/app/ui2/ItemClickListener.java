/*
 * Handles a tap on one search result row. It reaches the owning adapter through the holder and,
 * only when that adapter has an owner, treats the owner's target as a SearchableSpinnerView. It
 * then records the tapped text and position as the selection, shows the text in the title view and
 * closes the popup if it is open.
 */
package app.ui2;

import android.view.View;

import com.tech.freak.wizardpager.ui.SearchableSpinnerView;

public final class ItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter.ItemHolder holder;
    public final String itemText;
    public final int position;

    public ItemClickListener(SearchResultAdapter.ItemHolder holder, String itemText, int position) {
        this.holder = holder;
        this.itemText = itemText;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter adapter = this.holder.adapter();
        MultiCallback owner = adapter.owner;
        // With a null owner the tap changes nothing.
        if (owner != null) {
            String itemText = this.itemText;
            int position = this.position;
            SearchableSpinnerView spinner = (SearchableSpinnerView) owner.target;
            spinner.selectedItem = itemText;
            spinner.selectedPosition = position;
            spinner.titleView.setText( itemText);
            // -16777216 is 0xFF000000, opaque black (the value of Color.BLACK).
            spinner.titleView.setTextColor(-16777216);
            if (spinner.popupWindow.isShowing()) {
                spinner.popupWindow.dismiss();
            }
        }

    }
}
