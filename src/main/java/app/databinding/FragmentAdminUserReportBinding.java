/*
 * Holds the views of the admin user-report screen. inflate builds the layout and hands its root to
 * bind, which finds six required views by id and passes them to the constructor. The constructor
 * then finds the clear button itself and copies the empty view into a second field. If a required
 * view is absent, bind throws a NullPointerException naming its id, so no binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.bs.doostino.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import loading.LoadingBinding;

/**
 * View binding of {@code res/layout/fragment_admin_user_report.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class FragmentAdminUserReportBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button btnRetry;
    public final FloatingActionButton btnScrollTop;
    public final LottieAnimationView emptyView;
    /**
     * Wraps the included loading layout: bind finds the include's root by R.id.loading and binds
     * it through LoadingBinding.bind.
     */
    public final LoadingBinding loading;
    public final RecyclerView rvReports;
    public final SwipeRefreshLayout swipeRefresh;
    /** The empty view under its layout id, as the report screens call it. */
    public final LottieAnimationView empty;
    /** Deletes every report; hidden once the list is cleared. */
    public final FloatingActionButton floatClear;

    public FragmentAdminUserReportBinding(ConstraintLayout rootView, Button btnRetry,
                                          FloatingActionButton btnScrollTop,
                                          LottieAnimationView emptyView, LoadingBinding loading,
                                          RecyclerView rvReports, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.btnScrollTop = btnScrollTop;
        this.emptyView = emptyView;
        this.loading = loading;
        this.rvReports = rvReports;
        this.swipeRefresh = swipeRefresh;
        this.empty = emptyView;
        // Found with plain findViewById rather than in bind, so it is not required. It is null
        // when the layout has no floatClear view, and callers should check it before use.
        this.floatClear = rootView.findViewById(R.id.floatClear);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentAdminUserReportBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build the root's LayoutParams from, so
        // the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static FragmentAdminUserReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching, so the parent only supplies
        // LayoutParams and bind gets the layout's own root rather than the parent. Passing
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_admin_user_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static FragmentAdminUserReportBinding bind(View rootView) {
        // Each lookup first stores its id here, so when one fails and breaks out, id names the
        // missing view. Every break follows an assignment, so the starting 0 is never read.
        int id = 0;
        missing: {
            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missing;
            }
            id = R.id.btnScrollTop;
            FloatingActionButton btnScrollTop = ViewBindings.findChildViewById(rootView, id);
            if (btnScrollTop == null) {
                break missing;
            }
            // Layout ids and field names differ here and below: R.id.empty fills emptyView,
            // R.id.recyclerView fills rvReports and R.id.refreshLayout fills swipeRefresh.
            id = R.id.empty;
            LottieAnimationView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missing;
            }
            id = R.id.loading;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missing;
            }
            LoadingBinding loading = LoadingBinding.bind(loadingView);
            id = R.id.recyclerView;
            RecyclerView rvReports = ViewBindings.findChildViewById(rootView, id);
            if (rvReports == null) {
                break missing;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missing;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentAdminUserReportBinding((ConstraintLayout) rootView, btnRetry,
                                                      btnScrollTop, emptyView, loading, rvReports,
                                                      swipeRefresh);
        }
        // getResourceName returns the package:type/entry form, so a missing R.id.btnScrollTop
        // gives a message ending in id/btnScrollTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
