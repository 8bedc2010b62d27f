package com.bs.doostino.app.activity;

import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.bs.doostino.app.R;
import com.bs.doostino.app.event.LoadProfileEvent;
import com.bs.doostino.app.model.StatusResponse;

import org.greenrobot.eventbus.EventBus;

import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;
import app.network2.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The location dialog's confirm button: the fix LocationActivity found is saved on the profile as
 * {"x":latitude,"y":longitude}, the body the nearby search sends too, and the screen closes once
 * the server has answered. Without a fix the screen just closes.
 */
public final class AppBarInsetsListener implements DialogButtonListener {
    private final LocationActivity activity;

    public AppBarInsetsListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(ActionEvent event) {
        Location location = activity.lastLocation;
        if (location == null) {
            activity.finish();
            return;
        }
        String body = "{\"x\":" + location.getLatitude() + ",\"y\":" + location.getLongitude() + "}";
        ApiClient.INSTANCE.getApiCalls(activity).locationSet(body).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (activity.progressLayout != null) {
                    activity.progressLayout.setVisibility(View.GONE);
                }
                if (response.isSuccessful()) {
                    // The profile is reloaded so screens that show the location see the new one.
                    EventBus.getDefault().post(new LoadProfileEvent(true));
                } else {
                    Toast.makeText(activity, R.string.failed, Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                if (activity.progressLayout != null) {
                    activity.progressLayout.setVisibility(View.GONE);
                }
                Toast.makeText(activity, R.string.failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
