/*
 * Holds the startup settings for measurement. The constructor stores the application context and
 * the given install time, which may be null. When a non-null zzcl is passed, it also copies
 * identifiers and flags out of it.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzcl;

import common.Preconditions;

@VisibleForTesting
public final class AppConfig {

    public String appId;

    public String appInstanceId;

    public String appName;

    public long appCreationTime;

    /**
     * Stays true when no zzcl is given; otherwise it is overwritten by that object's c field.
     */
    public boolean measurementEnabled = true;

    /**
     * Null unless the zzcl carries a non-null bundle in g.
     */
    public Boolean dataCollectionEnabled;

    public String gmpAppId;
    public final Long installTime;
    public zzcl remoteConfig;
    public final Context context;

    @VisibleForTesting
    public AppConfig(Context context, zzcl zzclVar, Long l) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        // The context handed in is replaced by its application context, and both are checked for
        // non-null first.
        this.context = applicationContext;
        this.installTime = l;
        if (zzclVar != null) {
            this.remoteConfig = zzclVar;
            this.appId = zzclVar.f;
            this.gmpAppId = zzclVar.e;
            this.appName = zzclVar.d;
            this.measurementEnabled = zzclVar.c;
            this.appCreationTime = zzclVar.b;
            this.appInstanceId = zzclVar.h;
            BaseBundle bundle = zzclVar.g;
            if (bundle != null) {
                // A bundle without the key yields true, so only an explicit false disables data
                // collection.
                this.dataCollectionEnabled = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
