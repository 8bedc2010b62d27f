/*
 * Builds and holds the statistics screen. inflate expands the layout and calls bind, which finds
 * the pager, the tabs and the toolbar by id and passes them to the constructor. tabLayout and
 * viewPager are second names for tabs and pager. If any view is missing, bind throws a
 * NullPointerException naming its resource, and no binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.bs.doostino.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of {@code res/layout/activity_statistics.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class StatisticsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    /**
     * These are alias fields holding the same objects as tabs and pager, so a listener added
     * through either name lands on the same widget.
     */
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public StatisticsBinding(ConstraintLayout rootView, ViewPager2 pager, TabLayout tabs,
                             Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.tabLayout = tabs;
        this.viewPager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StatisticsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs;
        // attaching is done afterwards with addView. With attachToParent true and a null parent,
        // that addView call fails.
        View root = inflater.inflate(R.layout.activity_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static StatisticsBinding bind(View rootView) {
        int id = 0;
        missing: {
            // The field pager is found under R.id.viewPager and tabs under R.id.tabLayout, so the
            // layout ids match the alias names rather than the base names.
            id = R.id.viewPager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missing;
            }
            id = R.id.tabLayout;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missing;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }
            // Reached only when all three lookups succeed. The root cast requires a
            // ConstraintLayout.
            return new StatisticsBinding((ConstraintLayout) rootView, pager, tabs, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
