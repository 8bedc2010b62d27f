/*
 * Builds the connection client for TelemetryClient.API by turning the generic options into
 * TelemetryOptions and passing everything to TelemetryGmsClient.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import app.gms.api.ConnectionCallback;
import app.gms.internal.ClientSettings;
import app.gms.internal.TelemetryOptions;

import com.google.android.gms.common.api.Api;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallback connectionCallback, ConnectionCallback failureCallback) {
        // This cast throws ClassCastException if the API is given options of any other type.
        TelemetryOptions telemetryOptions = (TelemetryOptions) options;
        return new TelemetryGmsClient(context, looper, settings, telemetryOptions, connectionCallback, failureCallback);
    }
}
