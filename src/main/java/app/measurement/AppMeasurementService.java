/*
 * Declares the remote calls a measurement service answers, each of which may throw
 * RemoteException. AppServiceStub unpacks binder transactions into these calls by transaction
 * code, and it handles codes 5, 7 and 13 inline rather than through this interface.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface AppMeasurementService extends IInterface {
    /**
     * Reached through transaction code 17, and the returned list is written back as a typed list.
     */
    List clearConditionalUserProperty(String str, String str2, String str3) throws RemoteException;

    List getConditionalUserProperties(String str, String str2, zzq zzqVar) throws RemoteException;

    String getAppInstanceId(zzq zzqVar) throws RemoteException;

    List getUserProperties(String str, String str2, boolean z, zzq zzqVar) throws RemoteException;

    void logEvent(zzaw zzawVar, zzq zzqVar) throws RemoteException;

    /**
     * Code 9 writes the returned array straight into the reply with writeByteArray.
     */
    byte[] logEventForBytes(zzaw zzawVar, String str) throws RemoteException;

    void logTimedEvent(long j, String str, String str2, String str3) throws RemoteException;

    void onAppStart(zzq zzqVar) throws RemoteException;

    void onAppForeground(zzq zzqVar) throws RemoteException;

    void onAppStop(zzq zzqVar) throws RemoteException;

    void resetAnalyticsData(zzq zzqVar) throws RemoteException;

    void setConditionalUserProperty(zzac zzacVar, zzq zzqVar) throws RemoteException;

    void setConsent(Bundle bundle, zzq zzqVar) throws RemoteException;

    void setUserProperty(zzkw zzkwVar, zzq zzqVar) throws RemoteException;

    /**
     * Reached through code 15, where the boolean comes from a nonzero int in the request.
     */
    List getUserPropertiesByOrigin(String str, String str2, String str3, boolean z) throws RemoteException;
}
