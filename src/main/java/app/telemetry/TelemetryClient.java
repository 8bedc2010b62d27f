/*
 * Client for sending TelemetryData through Google Play services. API pairs TelemetryClientBuilder
 * with a client key, so the framework can build the connection client, and sendTelemetryData wraps
 * each report in a task call.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;

import app.gms.api.TaskCall;
import app.gms.base.Features;
import app.gms.calls.ApiCallAction;
import app.gms.tasks.TaskImpl;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryClient extends GoogleApi {
    public static final Api API = new Api("ClientTelemetry.API", new TelemetryClientBuilder(), new Api.ClientKey());

    public final TaskImpl sendTelemetryData(TelemetryData telemetryData) {
        TaskCall.Builder builder = TaskCall.builder();
        // The call declares that it needs the TELEMETRY feature. Automatic resolution of missing
        // features is turned off.
        builder.features = new Feature[]{Features.TELEMETRY};
        builder.autoResolveMissingFeatures = false;
        // ApiCallAction carries the data together with code 12 and runs once the client is
        // connected.
        builder.execute = new ApiCallAction(telemetryData, 12);
        // The built call is handed to the inherited e along with 2, and the resulting task is
        // returned to the caller.
        TaskImpl e = e(2, builder.build());
        return e;
    }

    public TelemetryClient(Context context, Activity activity, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, activity, api, options, settings);
    }
}
