package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen, as the splash opens it for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppRun run;

    @Before
    public void start() throws Exception {
        run = new AppRun();
    }

    @After
    public void stop() throws Exception {
        run.stop();
    }

    @Test
    public void theHomeShellShowsItsTabsAndBackReturnsHomeBeforeLeaving() throws Exception {
        run.registeredUser("09120000001");
        run.launch(SplashActivity.class);
        MainActivity home = (MainActivity) run.follow(run.startedIntents().get(0));
        TabLayout tabs = home.getBinding().content.tabLayout;
        ViewPager2 pager = home.getBinding().content.viewPager;
        assertEquals(5, tabs.getTabCount());

        tabs.getTabAt(0).select();
        run.settle();
        assertEquals(0, pager.getCurrentItem());
        home.onBackPressed();
        run.settle();
        assertEquals(4, pager.getCurrentItem());

        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
