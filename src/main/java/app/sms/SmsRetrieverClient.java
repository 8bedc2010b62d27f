/*
 * Abstract client base whose constructor passes all five arguments unchanged to b_2; the static
 * API value pairs the name SmsRetriever.API with a new SmsRetrieverApiBuilder and a g_2 instance
 * typed to SmsRetrieverApiClient.
 */
package app.sms;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.b_2;

import smsclient.SmsRetrieverApiClient;

public abstract class SmsRetrieverClient extends b_2<a_2.d_2.c_2> {
    public static final a_2<a_2.d_2.c_2> API = new a_2<>("SmsRetriever.API", new SmsRetrieverApiBuilder(),
            new a_2.g_2<SmsRetrieverApiClient>());

    public SmsRetrieverClient(Context context, Activity activity,
                              a_2 api,
                              a_2.d_2 options,
                              b_2.a_2 settings) {
        super(context, activity, api, options, settings);
    }
}
