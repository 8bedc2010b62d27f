/*
 * Holds the statistics screen's views under a ConstraintLayout root: three LineCharts for
 * activity, service state and membership, pull-to-refresh, two MaterialSpinners, tabs and a
 * toolbar. There is no inflate or bind here, so the caller finds each view and passes it to the
 * constructor, and getRoot returns that root.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * View binding of {@code res/layout/activity_chart.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class ChartBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LineChart activityChart;
    public final LineChart serviceStateChart;
    public final LineChart membershipChart;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialSpinner filterSpinner;
    public final MaterialSpinner endpointSpinner;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    /**
     * Every field is assigned straight from a parameter with no aliases, so the order of the
     * parameters decides which chart or spinner each field holds.
     */
    public ChartBinding(ConstraintLayout rootView, LineChart activityChart,
                        LineChart serviceStateChart, LineChart membershipChart,
                        SwipeRefreshLayout swipeRefresh, MaterialSpinner filterSpinner,
                        MaterialSpinner endpointSpinner, TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.activityChart = activityChart;
        this.serviceStateChart = serviceStateChart;
        this.membershipChart = membershipChart;
        this.swipeRefresh = swipeRefresh;
        this.filterSpinner = filterSpinner;
        this.endpointSpinner = endpointSpinner;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
