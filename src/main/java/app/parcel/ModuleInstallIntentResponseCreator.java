/*
 * Rebuilds a ModuleInstallIntentResponse from a parcel: headers are read until the position
 * reaches the bound from SafeParcelReader.s, field 1 yields the PendingIntent through
 * PendingIntent.CREATOR, and other ids go to SafeParcelReader.r.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int s = SafeParcelReader.s(parcel);
        // Stays null if field 1 is absent, and the response is then built with a null
        // PendingIntent.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                SafeParcelReader.r(parcel, readInt);
            } else {
                pendingIntent = SafeParcelReader.e(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.k(parcel, s);
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleInstallIntentResponse[i];
    }
}
