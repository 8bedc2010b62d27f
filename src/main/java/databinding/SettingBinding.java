/*
 * Keeps the admin settings screen's list and toolbar alongside its root layout. The constructor
 * stores the arguments as given, and nothing is looked up here, so the caller must find the views
 * before building this binding.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of {@code res/layout/activity_admin_setting.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class SettingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public SettingBinding(ConstraintLayout rootView, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
