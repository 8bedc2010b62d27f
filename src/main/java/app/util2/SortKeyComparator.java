/*
 * Compares either int arrays or strings, depending on the mode given at construction.
 */
package app.util2;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.Comparator;
import java.util.List;

/**
 * Mode 0 compares int arrays by their first element; any other mode orders strings
 * by their position in {@code RequestConfiguration.zza}.
 */
public final class SortKeyComparator implements Comparator {
    public final int modeField;

    public SortKeyComparator(int mode) {
        this.modeField = mode;
    }

    /**
     * A shared instance in string-ordering mode.
     */
    public static final SortKeyComparator listOrder = new SortKeyComparator(1);

    @Override
    public final int compare(Object left, Object right) {
        int leftValue;
        int rightValue;
        switch (this.modeField) {
            case 0: {
                leftValue = ((int[]) left)[0];
                rightValue = ((int[]) right)[0];
                break;
            }
            default: {
                List list = RequestConfiguration.zza;
                // indexOf returns -1 for a string not in the list, so such strings sort before
                // every listed one.
                leftValue = list.indexOf((String) left);
                rightValue = list.indexOf((String) right);
                break;
            }
        }
        // The sign of the difference gives the order; for example, indices 2 and 5 give -3, so
        // left comes first.
        return leftValue - rightValue;
    }
}
