package app.ui2;

import androidx.recyclerview.widget.m_2;

import java.util.ArrayList;

/**
 * a and b both use string equality. Entries of oldList must be Strings, or the cast fails.
 */
public final class ListDiffCallback extends m_2.b_2 {
    public final ArrayList oldList;
    public final ArrayList newList;

    public ListDiffCallback(ArrayList oldList, ArrayList newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public final boolean a(int oldPosition, int newPosition) {
        return ((String) this.oldList.get(oldPosition)).equals(this.newList.get(newPosition));
    }

    public final boolean b(int oldPosition, int newPosition) {
        return ((String) this.oldList.get(oldPosition)).equals(this.newList.get(newPosition));
    }
}
