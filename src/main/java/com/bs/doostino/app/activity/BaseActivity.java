/*
 * Provides a shared screen frame for other activities. onCreate sets a fixed base layout holding a
 * content container, a progress bar, an error text and a retry button. The setContentView
 * overrides then add a subclass's own view inside the view with id base instead of replacing that
 * frame. Subclasses call showContent or showResponse once loading ends, which hides the progress
 * bar. They override onRetry, which the retry button calls after swapping itself for the progress
 * bar. Every activity result is also rebroadcast on the default EventBus.
 */
package com.bs.doostino.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.BillingHelper;
import com.bs.doostino.app.R;
import com.bs.doostino.app.event.onActivityResultEvent;
import com.bs.doostino.app.model.Users;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import okhttp3.Request;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    /**
     * These views are assigned in onCreate, so they stay null until a subclass has called
     * super.onCreate.
     */
    public ViewGroup container;
    public ProgressBar progressBar;
    public BillingHelper dialog = null;
    public TextView errorText;
    public View retryButton;

    /**
     * Runs from the retry button's listener after the progress bar is shown. The base version does
     * nothing, so a subclass overrides it to reload and then calls showContent or showResponse to
     * leave the loading state.
     */
    public void onRetry() {

    }

    /**
     * Ends the loading state started by a retry click: the container and retry button become
     * visible and the progress bar is removed from layout.
     */
    public final void showContent(Boolean b) {
        container.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Ends loading after a network reply, showing the container only when b is true. When the
     * stored profile exists and isAdmin is true, errorText is filled with the request URL, the
     * response code, the message and, if readable, the error body. Otherwise errorText is hidden.
     */
    public final void showResponse(Boolean b, Response response, Request request) {
        container.setVisibility(b ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        Users.User user = AppPrefs.getProfile(BaseActivity.this);
        if (user != null && user.isAdmin()) {
            StringBuilder builder = new StringBuilder("url:");
            URL url;
            try {
                // Parsing the OkHttp URL string into java.net.URL turns a malformed value into an
                // unchecked RuntimeException that escapes this method.
                url = new URL(request.url().toString());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            builder.append(url);
            builder.append("\n");
            builder.append("code: ");
            builder.append(response.code());
            builder.append("\n");
            builder.append("message:");
            builder.append(response.message());
            builder.append("\n");
            // Reading the error body can throw, for example when Retrofit has none for the
            // response. Any exception is swallowed and the error line is simply left out.
            try {
                String error = response.errorBody().string();
                builder.append("error:");
                builder.append(error);
            } catch (Exception e) {
            }

            errorText.setText(builder.toString());
            errorText.setVisibility(View.VISIBLE);
        } else
            errorText.setVisibility(View.GONE);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is reposted as an onActivityResultEvent on the default EventBus, so
        // subscribers receive it without this activity knowing them.
        EventBus.getDefault().post(new onActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the superclass method directly because this class's own setContentView(int) adds
        // into the view with id base, which exists only after this base layout is set.
        super.setContentView(2131558437);


        container = findViewById(R.id.container);
        errorText = findViewById(R.id.errorText);

        retryButton = findViewById(R.id.retryButton);
        progressBar = findViewById(R.id.progressBar);

        // A click hides the button as INVISIBLE, so it keeps its space, and shows the progress bar
        // before onRetry runs.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                onRetry();
            }
        });

    }


    @Override
    public void setContentView(View view) {
        // Nests the subclass view inside the base layout, so the shared progress, error and retry
        // views stay on screen. This needs onCreate to have set the base layout first.
        ViewGroup contentFrameLayout = findViewById(R.id.base);
        contentFrameLayout.addView(view);

    }

    @Override
    public final void setContentView(int layoutResID) {
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.base);
        // Inflating with a null parent means the root's layout params are not resolved against the
        // base view.
        View stubView = getLayoutInflater().inflate(layoutResID, null);
        contentFrameLayout.addView(stubView);
    }


}
