/*
 * Rebuilds a ModuleInstallResponse from a parcel by reading field headers up to the bound from
 * SafeParcelReader.s; unlike the availability creator, field 1 holds the int and field 2 the
 * boolean, which default to 0 and false.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean z = false;
        int s = SafeParcelReader.s(parcel);
        int i2 = 0;
        while (parcel.dataPosition() < s) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of each header select the field; ids other than 1 and 2 are
            // handed to SafeParcelReader.r.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.r(parcel, readInt);
                } else {
                    z = SafeParcelReader.l(parcel, readInt);
                }
            } else {
                i2 = SafeParcelReader.o(parcel, readInt);
            }
        }
        SafeParcelReader.k(parcel, s);
        return new ModuleInstallResponse(i2, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ModuleInstallResponse[i];
    }
}
