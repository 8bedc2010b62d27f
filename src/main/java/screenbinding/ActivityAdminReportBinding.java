/*
 * Holds the admin report screen's views as fields that the constructor fills once and that are
 * never reassigned; getRoot hands back the outer layout that contains them all.
 */
package screenbinding;

import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of {@code res/layout/activity_admin_report.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ActivityAdminReportBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final TextView title;
    /**
     * TabSelectionListener moves this pager to the position of whichever tab in tabs gets
     * selected.
     */
    public final ViewPager2 pager;

    /**
     * Each argument is stored as given; nothing here checks it for null.
     */
    public ActivityAdminReportBinding(ConstraintLayout rootView, TabLayout tabs, Toolbar toolbar,
                                      TextView title, ViewPager2 pager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.title = title;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
