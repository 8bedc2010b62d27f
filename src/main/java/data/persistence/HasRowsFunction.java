/*
 * Returns whether a database cursor has any rows, plus static helpers that sum two ints with an
 * externally computed size, and log a value appended to a message.
 */
package data.persistence;

import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.vision.zzii;

public final class HasRowsFunction implements m_2.a_2 {
    public static int sumWithMeasurementSize(int value, int first, int second) {
        return Q2_2.h(value) + first + second;
    }

    public static void logDebug(int value, String message, String tag) {
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    public static int sumWithVisionSize(int value, int first, int second) {
        return zzii.H(value) + first + second;
    }

    @Override
    public Object apply(final Object o) {
        // Yields a boxed Boolean; an empty cursor gives false.
        return ((Cursor)o).getCount() > 0;
    }
}
