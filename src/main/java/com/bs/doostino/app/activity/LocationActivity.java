/*
 * Obtains the device location once a provider is on and the needed permissions are granted.
 * onCreate first asks LocationManager whether the GPS or network provider is enabled. If neither
 * is, a dialog offers to open the system location settings or to finish the activity. Otherwise a
 * PermissionRequester is loaded with the fine and coarse location permissions and given a
 * LocationPermissionCallback. locationCallback stores the newest fix of each result in
 * lastLocation and then shows the dialog built by showLocationDialog.
 */
package com.bs.doostino.app.activity;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bs.doostino.app.AppUiUtils;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationResult;

import app.dialog.ActionEvent;
import com.google.android.gms.location.FusedLocationProviderClient;
import app.dialog.DialogButtonListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import app.permission.PermissionRequester;
import app.sync.NameUpdateCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    @BindView(2131362725)
    View progressLayout;
    @BindView(2131363014)
    Toolbar toolbar;
    /**
     * Created in onCreate before the provider check, so it exists whichever branch runs.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Holds the fix from the latest result handled by locationCallback. It is null until a result
     * arrives, and a result with an empty list sets it back to null.
     */
    public Location lastLocation;
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public final void onLocationResult(LocationResult locationResult) {
            // A LocationResult lists its locations from oldest to newest, so the last element is
            // the newest; an empty list leaves location null.
            List list = locationResult.getLocations();
            Location location = null;
            if (list.size() != 0)
                location = (Location) list.get(list.size() - 1);

            lastLocation = location;
            // A new dialog is built and shown for each result delivered to this callback.
            showLocationDialog(LocationActivity.this);
        }

    };

    /**
     * Static, with the activity passed in explicitly. The same activity is handed to both
     * listeners, AppBarInsetsListener and NameUpdateCallback, along with the string and icon ids.
     */
    public static void showLocationDialog(LocationActivity activity) {

        AppUiUtils.showActionDialog(activity, activity.getString(2131952058), activity.getString(2131951705), null, activity.getString(2131951775), activity.getString(2131951621), null, new AppBarInsetsListener(activity), new NameUpdateCallback(activity), null, 2131231130, null).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558452);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        int version = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Either provider is enough to continue; the settings dialog appears only when both GPS
        // and network are off.
        boolean isProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isProviderEnabled2 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!isProviderEnabled && !isProviderEnabled2) {
            // Of the two listeners passed, the first opens the system location source settings and
            // the second finishes this activity.
            AppUiUtils.showActionDialog(LocationActivity.this, "برو به تنظیمات", LocationActivity.this.getString(2131951714), LocationActivity.this.getString(2131951775), null, LocationActivity.this.getString(2131951793), null, new DialogButtonListener() {

                @Override
                public final void onButtonClick(ActionEvent event) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    LocationActivity.this.startActivity(intent);
                }
            }, new DialogButtonListener() {

                @Override
                public final void onButtonClick(ActionEvent event) {
                    finish();
                }
            }, null, 0, null).show();

        } else {
            String[] strArr = {};

            PermissionRequester permissionRequester = new PermissionRequester(LocationActivity.this);
            List asList = Arrays.asList(strArr);
            // dangerousPermissions is the requester's own list and is edited in place. It is
            // emptied for the empty array, then refilled with exactly the fine and coarse location
            // permissions, so those two are all that request asks for.
            ArrayList arrayList = permissionRequester.dangerousPermissions;
            if (asList != null) {
                arrayList.clear();
                arrayList.addAll(asList);
            }

            List asList2 = Arrays.asList(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
            if (asList2 != null) {
                arrayList.clear();
                arrayList.addAll(asList2);
            }
            // The result of the permission request is handled by LocationPermissionCallback, which
            // receives this activity.
            permissionRequester.request(new LocationPermissionCallback(LocationActivity.this));
        }

    }


}
