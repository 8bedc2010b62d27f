/*
 * Turns incoming binder transactions into service calls. C switches on the transaction code and
 * reads arguments from the request parcel in the order the sender wrote them. It then either
 * invokes the matching AppMeasurementService method or handles the request itself, and writes the
 * no-exception header and any result to the reply. Codes 5, 7 and 13 cast this to
 * AppMeasurementServiceStub, so they assume that subclass.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.hG;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.K_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import common.Preconditions;
import tasks.ConditionalEventTask;

public abstract class AppServiceStub extends J_2 implements AppMeasurementService {
    public AppServiceStub(String str) {
        super(str);
    }

    // Dispatches an incoming binder transaction by its code.
    @Override
    public final boolean C(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // list holds code 7's reply. z is the boolean argument for codes 7, 14 and 15, and stays
        // false unless the request carries a nonzero int.
        List list;
        boolean z = false;
        switch (i) {
            case 1:
                // Parcels are read sequentially, so these reads must match the sender's write
                // order; swapping them would misparse the request.
                zzaw zzaw1 = (zzaw) K_2.a(parcel, zzaw.CREATOR);
                zzq zzq1 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                logEvent(zzaw1, zzq1);
                // writeNoException comes before any result so that the reply starts with the
                // header the caller reads first.
                parcel2.writeNoException();
                return true;
            case 2:
                zzkw zzkw1 = (zzkw) K_2.a(parcel, zzkw.CREATOR);
                zzq zzq2 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                setUserProperty(zzkw1, zzq2);
                parcel2.writeNoException();
                return true;
            case 4:
                zzq zzq3 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                onAppForeground(zzq3);
                parcel2.writeNoException();
                return true;
            case 5:
                zzaw zzaw2 = (zzaw) K_2.a(parcel, zzaw.CREATOR);
                // Only the first string is kept, as the origin; it must be non-empty and pass
                // checkOrigin before the work is posted.
                String readString = parcel.readString();
                parcel.readString();
                K_2.b(parcel);
                AppMeasurementServiceStub appMeasurementServiceStub = (AppMeasurementServiceStub) this;
                Preconditions.checkNotNull(zzaw2);
                Preconditions.checkNotEmpty(readString);
                appMeasurementServiceStub.checkOrigin(readString, true);
                // For this code the reply carries only the no-exception header, with no result
                // from the posted hG.
                appMeasurementServiceStub.postTask(new hG(appMeasurementServiceStub, zzaw2, readString));
                parcel2.writeNoException();
                return true;
            case 6:
                zzq zzq4 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                resetAnalyticsData(zzq4);
                parcel2.writeNoException();
                return true;
            case 7:
                zzq zzq5 = (zzq) K_2.a(parcel, zzq.CREATOR);
                // Any nonzero int reads as true, and 0 leaves z false.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                K_2.b(parcel);
                AppMeasurementServiceStub appMeasurementServiceStub2 = (AppMeasurementServiceStub) this;
                // validateMetadata runs before zzq5.a is used as the app id, which must also be
                // non-null.
                appMeasurementServiceStub2.validateMetadata(zzq5);
                String str = zzq5.a;
                Preconditions.checkNotNull(str);
                AppContext appContext = appMeasurementServiceStub2.appContext;
                // The lookup runs on the worker, and task.get() blocks this binder thread until it
                // finishes.
                FutureTask task = appContext.getWorker().submit(new UserPropertiesFetch(appMeasurementServiceStub2, str));
                try {
                    List<UserPropertyRecord> list2 = (List) task.get();
                    // The list is presized to the full record count, since filtering can only
                    // shrink it.
                    list = new ArrayList(list2.size());
                    for (UserPropertyRecord userPropertyRecord : list2) {
                        // With z true, every record is returned. With z false, records whose name
                        // isInternalName accepts are dropped; for example, three records with one
                        // internal name yield two entries.
                        if (z || !MeasurementUtils.isInternalName(userPropertyRecord.name)) {
                            list.add(new zzkw(userPropertyRecord));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    appContext.getLogger().errorLog.log("Failed to get user properties. appId", AppLogger.safeAppId(str), e);
                    // On interruption or a worker failure, the error is logged with a safe form of
                    // the app id. A null list is then written, which writeTypedList encodes as a
                    // length of -1.
                    list = null;
                }
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            case 9:
                zzaw zzaw3 = (zzaw) K_2.a(parcel, zzaw.CREATOR);
                String readString2 = parcel.readString();
                K_2.b(parcel);
                byte[] logEventForBytes = logEventForBytes(zzaw3, readString2);
                parcel2.writeNoException();
                parcel2.writeByteArray(logEventForBytes);
                return true;
            case 10:
                long readLong = parcel.readLong();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                K_2.b(parcel);
                // The long is read first and then three strings, matching logTimedEvent's
                // parameter order.
                logTimedEvent(readLong, readString3, readString4, readString5);
                parcel2.writeNoException();
                return true;
            case 11:
                zzq zzq6 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                String appInstanceId = getAppInstanceId(zzq6);
                parcel2.writeNoException();
                parcel2.writeString(appInstanceId);
                return true;
            case 12:
                zzac zzac1 = (zzac) K_2.a(parcel, zzac.CREATOR);
                zzq zzq7 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                setConditionalUserProperty(zzac1, zzq7);
                parcel2.writeNoException();
                return true;
            case 13:
                zzac zzac2 = (zzac) K_2.a(parcel, zzac.CREATOR);
                K_2.b(parcel);
                AppMeasurementServiceStub appMeasurementServiceStub3 = (AppMeasurementServiceStub) this;
                Preconditions.checkNotNull(zzac2);
                // zzac2.c must be non-null and zzac2.a non-empty, and a then goes through
                // checkOrigin before anything is posted.
                Preconditions.checkNotNull(zzac2.c);
                Preconditions.checkNotEmpty(zzac2.a);
                appMeasurementServiceStub3.checkOrigin(zzac2.a, true);
                // The posted ConditionalEventTask gets a new zzac built from the received one, not
                // the received object itself.
                zzac zzac3 = new zzac(zzac2);
                appMeasurementServiceStub3.postTask(new ConditionalEventTask(5, appMeasurementServiceStub3, zzac3, false));
                parcel2.writeNoException();
                return true;
            case 14:
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                ClassLoader classLoader = K_2.a;
                if (parcel.readInt() != 0) {
                    z = true;
                }
                // Here the zzq follows the boolean, unlike code 7 where it comes first.
                zzq zzq8 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                List userProperties = getUserProperties(readString6, readString7, z, zzq8);
                parcel2.writeNoException();
                parcel2.writeTypedList(userProperties);
                return true;
            case 15:
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                ClassLoader classLoader2 = K_2.a;
                if (parcel.readInt() != 0) {
                    z = true;
                }
                K_2.b(parcel);
                // Code 15 takes no zzq; the three strings and the flag go straight to
                // getUserPropertiesByOrigin.
                List userPropertiesByOrigin = getUserPropertiesByOrigin(readString8, readString9, readString10, z);
                parcel2.writeNoException();
                parcel2.writeTypedList(userPropertiesByOrigin);
                return true;
            case 16:
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                zzq zzq9 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                List conditionalUserProperties = getConditionalUserProperties(readString11, readString12, zzq9);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalUserProperties);
                return true;
            case 17:
                String readString13 = parcel.readString();
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                K_2.b(parcel);
                List clearConditionalUserProperty = clearConditionalUserProperty(readString13, readString14, readString15);
                parcel2.writeNoException();
                parcel2.writeTypedList(clearConditionalUserProperty);
                return true;
            case 18:
                zzq zzq10 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                onAppStart(zzq10);
                parcel2.writeNoException();
                return true;
            case 19:
                Bundle bundle = (Bundle) K_2.a(parcel, Bundle.CREATOR);
                zzq zzq11 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                setConsent(bundle, zzq11);
                parcel2.writeNoException();
                return true;
            case 20:
                zzq zzq12 = (zzq) K_2.a(parcel, zzq.CREATOR);
                K_2.b(parcel);
                onAppStop(zzq12);
                parcel2.writeNoException();
                return true;
            default:
                // Codes 3 and 8, and any code outside 1 to 20, end here and report the transaction
                // as unhandled without writing a reply.
                return false;
        }
    }
}
