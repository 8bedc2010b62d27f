/*
 * One click listener type with two behaviours chosen by kind, so owner must be of the type that
 * kind expects. Kind 0 forwards the click to a SearchFilterViews switch. Any other kind moves a
 * ProfileBottomSheet's pager back one page.
 */
package app.searchlist;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.profile.ProfileBottomSheet;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public NavigationClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final View switchSecond = ((SearchFilterViews) this.owner).switchSecond;
                // When switchSecond is null, the click is ignored.
                if (switchSecond != null) {
                    switchSecond.performClick();
                }
                return;
            }
            default: {
                final ViewPager2 pager = ((ProfileBottomSheet) this.owner).getBinding().viewPager;
                // From page 2 the pager moves to page 1; on page 0 it stays put.
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                    return;
                }
                return;
            }
        }
    }
}
