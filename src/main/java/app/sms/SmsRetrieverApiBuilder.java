/*
 * Builds the client object for the SmsRetriever.API value declared in SmsRetrieverClient.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;

import apiclient.ApiClientSettings;
import connection.ConnectionListener;
import smsclient.SmsRetrieverApiClient;

public final class SmsRetrieverApiBuilder extends a_2.a_3<SmsRetrieverApiClient, a_2.d_2.c_2> {
    @Override
    public final a_2.f_2 b(
            Context context,
            Looper looper,
            ApiClientSettings clientSettings,
            a_2.d_2.c_2 apiOptions,
            ConnectionListener connectedListener,
            ConnectionListener connectionFailedListener) {
        // Creates an SmsRetrieverApiClient from the context, looper, client settings and both
        // connection listeners with the fixed value 126; the options argument is not used.
        return new SmsRetrieverApiClient(context, looper, 126, clientSettings, connectedListener, connectionFailedListener);
    }
}
