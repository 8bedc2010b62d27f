/*
 * Fills the profile view screen once the profile request returns. It stores the user on the
 * activity, then writes the name, location, age and VIP state into the activity's views and loads
 * the avatar. Failures are only sent to the error reporter and leave the views as they were.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.model.ProfileResponse;

import app.ui.listener.ErrorReporter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileViewCallback implements Callback<ProfileResponse> {
    public final ProfileViewActivity activity;

    public ProfileViewCallback(ProfileViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.user = response.body().getUser();
            activity.txtName.setText(activity.user.getName());
            // Country and city are passed together to produce the single location text.
            activity.txtCity.setText(AppUiUtils.pickDisplayName(activity.user.getCountry(), activity.user.getCity()));
            activity.txtAge.setText(String.valueOf(activity.user.getAge().intValue()));
            // The VIP text and icon are shown or hidden together, so the two never disagree.
            if (activity.user.isVIP()) {
                activity.txtVIP.setVisibility(View.VISIBLE);
                activity.imgVIP.setVisibility(View.VISIBLE);
            } else {
                activity.txtVIP.setVisibility(View.GONE);
                activity.imgVIP.setVisibility(View.GONE);
            }
            AppUiUtils.loadAvatar(activity.imgAvatar, activity.user);
        }
    }

    @Override
    public final void onFailure(Call<ProfileResponse> call, Throwable t) {
        ErrorReporter.getInstance().report(t);
    }
}
