/*
 * Groups the views of the main tabs screen: a story list, a tab strip over a pager inside
 * tabContainer, and a floating button.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of {@code res/layout/fragment_main_tabs.xml}, shaped like the class that the
 * view-binding plugin generates.
 */
public final class MainTabsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FloatingActionButton fab;
    public final RecyclerView rvStory;
    public final TabLayout tabLayout;
    public final ConstraintLayout tabContainer;
    public final ViewPager2 viewPager;
    /** The same button as {@link #fab}, under its id name. */
    public final FloatingActionButton floatClearChatroom;

    /**
     * This class has only a constructor, with no bind or inflate. The caller finds each view
     * itself, and whatever it passes, null included, is stored unchecked.
     */
    public MainTabsBinding(ConstraintLayout rootView, FloatingActionButton fab,
                           RecyclerView rvStory, TabLayout tabLayout,
                           ConstraintLayout tabContainer, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.fab = fab;
        this.rvStory = rvStory;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
        // Both names hold one button, so a listener set through either reaches the same view.
        this.floatClearChatroom = fab;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
