/*
 * Hosts the settings screen: it inflates the settings layout, binds the toolbar with ButterKnife
 * and makes it the action bar. It then places a SettingsFragment in the frame layout. Pressing the
 * toolbar's navigation button acts like the back button.
 */
package com.bs.doostino.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.setting.fragment.SettingsFragment;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        // Binding has to follow setContentView, because the toolbar is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().show();
        // The up arrow is turned off, so the click listener below only fires if the toolbar gets a
        // navigation icon from somewhere else, such as its layout.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        // Each call to onCreate commits a new SettingsFragment into frame_layout, replacing
        // whatever that container held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, new SettingsFragment())
                .commit();

    }

}
