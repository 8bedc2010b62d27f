package com.bs.doostino.app.activity;

import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.bs.doostino.app.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

import java.util.List;

import app.permission.PermissionRequester;
import permissionlisteners.PermissionResultListener;

/**
 * The answer to LocationActivity's location permission request. Granted, one fresh fix is asked
 * for and lands in the activity's locationCallback, which offers to save it; refused, the screen
 * closes with a short message.
 */
public final class LocationPermissionCallback implements PermissionResultListener {
    private final LocationActivity activity;

    public LocationPermissionCallback(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted(PermissionRequester requester, List<String> granted) {
        if (activity.progressLayout != null) {
            activity.progressLayout.setVisibility(View.VISIBLE);
        }
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000)
                .setMaxUpdates(1)
                .build();
        try {
            activity.locationClient.requestLocationUpdates(request, activity.locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            onDenied(requester, granted, granted);
        }
    }

    @Override
    public void onDenied(PermissionRequester requester, List<String> denied, List<String> foreverDenied) {
        Toast.makeText(activity, R.string.permission_message, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
