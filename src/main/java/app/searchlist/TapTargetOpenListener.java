/*
 * Saves a preference flag, under a fixed key, once the search-list tooltip has been opened.
 */
package app.searchlist;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.activity.search.SearchListActivity;

import app.ui4.TooltipView;

public final class TapTargetOpenListener extends TooltipView.Listener {
    public final SearchListActivity activity;

    public TapTargetOpenListener(SearchListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onOpened(final TooltipView tooltipView) {
        AppPrefs.putBooleanPref(this.activity, "tapraget_searchlist_once_opened2", true);
    }
}
