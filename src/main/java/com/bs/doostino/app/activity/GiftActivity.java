/*
 * Lets the user submit an invite code. btnCode sends the typed text through the profileSet API
 * call asynchronously with Retrofit and shows a titled message dialog for the outcome. When the
 * operation is success, it first posts LoadProfileEvent on the default EventBus so subscribers can
 * reload the profile. Any other operation shows the server's error text, an unsuccessful HTTP
 * status shows a generic failed message, and a transport failure is only passed to ErrorReporter
 * with no dialog.
 */
package com.bs.doostino.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.event.LoadProfileEvent;
import com.bs.doostino.app.model.StatusResponse;

import org.greenrobot.eventbus.EventBus;
import app.network2.ApiClient;
import app.ui.listener.ErrorReporter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftActivity extends AppCompatActivity {

    @BindView(2131362202)
    EditText editInviteCode;
    @BindView(2131363014)
    Toolbar toolbar;

    @OnClick
    public void btnCode() {
        // The text is sent exactly as typed, including an empty string. Retrofit on Android
        // delivers these callbacks on the main thread, so dialogs can be shown directly from them.
        ApiClient.getApiCalls(GiftActivity.this).profileSet(editInviteCode.getText().toString()).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                if (response.isSuccessful()) {
                    // Only the exact string success counts; any other value, including a different
                    // letter case, takes the error branch.
                    if (response.body().getOperation().equals("success")) {
                        EventBus.getDefault().post(new LoadProfileEvent());
                        AppUiUtils.showTitledMessageDialog(GiftActivity.this, GiftActivity.this.getString(2131951751), GiftActivity.this.getString(2131952060), 2131231130);
                    } else {
                        AppUiUtils.showTitledMessageDialog(GiftActivity.this, GiftActivity.this.getString(2131951714), response.body().getError(), 2131231133);
                    }
                } else {
                    AppUiUtils.showTitledMessageDialog(GiftActivity.this, GiftActivity.this.getString(2131951714), GiftActivity.this.getString(com.bs.doostino.app.R.string.failed), 2131231133);
                }

            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Network and conversion failures arrive here; the user sees no dialog for them.
                ErrorReporter.getInstance().report(t);
            }
        });
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound ids can be found.
        setContentView(2131558448);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The title is hidden while the up arrow is shown, and the arrow acts as back.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
