/*
 * Rebuilds a ModuleAvailabilityResponse from a parcel by reading field headers until the parcel
 * position reaches the value returned by SafeParcelReader.s; field 1 fills the boolean and field 2
 * the int, and absent fields keep false and 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean z = false;
        int s = SafeParcelReader.s(parcel);
        int i2 = 0;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example,
            // header 0x00040002 gives id 2.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.r(parcel, readInt);
                } else {
                    i2 = SafeParcelReader.o(parcel, readInt);
                }
            } else {
                z = SafeParcelReader.l(parcel, readInt);
            }
        }
        SafeParcelReader.k(parcel, s);
        return new ModuleAvailabilityResponse(i2, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleAvailabilityResponse[i];
    }
}
