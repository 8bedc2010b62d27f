/*
 * Builds and holds the main activity's views. inflate expands the layout and passes the root to
 * bind, which finds five children by id, binds two of them (the admin bar and the content pager)
 * through their own bind methods, and hands the results to the constructor. drawerLayout and
 * mainContent are extra names for the root and the content binding, not separate objects. A
 * missing view ends bind with a NullPointerException naming that view's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.MainPager;
import com.bs.doostino.app.R;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

/**
 * View binding of {@code res/layout/activity_main.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class MainBinding implements ViewBinding {
    private final AdvanceDrawerLayout rootView;

    public final AdvanceDrawerLayout drawerLayout;
    public final AdminBarBinding adminBar;
    public final MainPager content;
    public final ImageView imageView;
    public final NavigationView navView;
    public final TextView txtFooter;
    /** The content again, as the tab listener names it. */
    public final MainPager mainContent;

    public MainBinding(AdvanceDrawerLayout rootView, AdminBarBinding adminBar, MainPager content,
                       ImageView imageView, NavigationView navView, TextView txtFooter) {
        this.rootView = rootView;
        // drawerLayout is the root itself, so drawer calls and getRoot act on one
        // AdvanceDrawerLayout.
        this.drawerLayout = rootView;
        this.adminBar = adminBar;
        this.content = content;
        this.imageView = imageView;
        this.navView = navView;
        this.txtFooter = txtFooter;
        this.mainContent = content;
    }

    @Override
    public AdvanceDrawerLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the inflater has no parent from which to build layout params
        // for the XML root.
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the view by hand, so
        // bind always receives the inflated root rather than the parent. With attachToParent true
        // and a null parent, the addView call fails.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one fails with its resource name. */
    public static MainBinding bind(View rootView) {
        int id = 0;
        missing: {
            id = R.id.adminBar;
            View adminBarView = ViewBindings.findChildViewById(rootView, id);
            if (adminBarView == null) {
                break missing;
            }
            // The admin bar is bound as soon as it is found, before the remaining lookups. Any
            // exception from AdminBarBinding.bind passes straight out rather than through the
            // missing-view path.
            AdminBarBinding adminBar = AdminBarBinding.bind(adminBarView);
            id = R.id.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missing;
            }
            // The content view is wrapped in its own MainPager binding, so content holds that
            // binding, not the raw view.
            MainPager content = MainPager.bind(contentView);
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missing;
            }
            id = R.id.navView;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missing;
            }
            id = R.id.txtFooter;
            TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
            if (txtFooter == null) {
                break missing;
            }
            // Reached only when all five lookups succeed. The root must be an AdvanceDrawerLayout,
            // or the cast fails.
            return new MainBinding((AdvanceDrawerLayout) rootView, adminBar, content, imageView,
                                   navView, txtFooter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
