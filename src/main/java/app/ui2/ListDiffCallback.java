/*
 * Lets DiffUtil compare two string lists so it can work out the inserts, removals and moves
 * between them; SearchResultAdapter.updateItems builds one from copies of its old and new items.
 * Because both checks are identical, a matching pair is never reported as changed in content.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

/**
 * areItemsTheSame and areContentsTheSame both use string equality. Entries of oldList must be
 * Strings, or the cast fails.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final ArrayList oldList;
    public final ArrayList newList;

    public ListDiffCallback(ArrayList oldList, ArrayList newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        // A null entry in oldList throws NullPointerException, while a null in newList only
        // compares unequal.
        return ((String) this.oldList.get(oldPosition)).equals(this.newList.get(newPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return ((String) this.oldList.get(oldPosition)).equals(this.newList.get(newPosition));
    }
}
