/*
 * A screen with a toolbar and two tabs whose content fragment is swapped on each tab selection. It
 * posts a RefreshNoticeEvent on EventBus whenever the user leaves through back or the toolbar
 * arrow.
 */
package com.bs.doostino.app.activity.notification;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.notification.fragment.NoticeFragment;
import com.bs.doostino.app.event.RefreshNoticeEvent;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import app.ui.NotificationsFragment;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The event is posted after super.onBackPressed, so subscribers can reload notice state
        // once this screen is closing.
        EventBus.getDefault().post(new RefreshNoticeEvent());
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind, or the toolbar and tab lookups would
        // find no views.
        setContentView(2131558456);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar. The title
        // is hidden and the up arrow is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // The arrow goes through onBackPressed, so it also posts the refresh event instead
                // of only finishing.
                onBackPressed();
            }
        });
        // The first tab shows the notices, the second the user's own notifications (likes, visits).
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(final TabLayout.Tab tab) {
                // Each selection builds a new fragment that replaces the previous content.
                // Position 0 gets NoticeFragment, and every other position gets
                // NotificationsFragment.
                getSupportFragmentManager().beginTransaction().replace(R.id.notificationContent,
                        tab.getPosition() == 0 ? new NoticeFragment() : new NotificationsFragment()).commit();
            }

            @Override public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override public void onTabReselected(final TabLayout.Tab tab) {
            }
        });
    }
}
