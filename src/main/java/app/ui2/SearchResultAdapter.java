/*
 * Lists a spinner's search results as plain strings, each shown in a button built in code. Binding
 * a row attaches an ItemClickListener that carries its text and position, and the tap is reported
 * back to the spinner through the owner. updateItems swaps in a new list by diffing against the
 * current one, so RecyclerView gets targeted insert, remove and move events.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Non-static so adapter() can hand back the enclosing adapter, which ItemClickListener needs
     * to find the owner.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder {
        public final AppCompatButton button;

        public ItemHolder(AppCompatButton button) {
            super(button);
            this.button = button;
        }

        // The adapter that created this holder
        public SearchResultAdapter adapter() {
            return SearchResultAdapter.this;
        }
    }

    /**
     * The adapter's own copy: the constructor and updateItems copy into it, so later changes to a
     * caller's list do not alter it.
     */
    public final ArrayList<String> items = new ArrayList();
    public final MultiCallback owner;
    public final Typeface typeface;

    /**
     * newItems must not be null; owner may be null, in which case row taps do nothing.
     */
    public SearchResultAdapter(Typeface typeface, ArrayList newItems, MultiCallback owner) {
        items.addAll(newItems);
        this.owner = owner;
        this.typeface = typeface;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        String itemText =  this.items.get(position);
        holder.button.setText( itemText);
        // A new listener is made at each bind so it carries the text and position of the row as
        // bound now.
        holder.button.setOnClickListener(new ItemClickListener(holder, itemText, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        float dp = ctx.getResources().getDisplayMetrics().density;
        // Rows are 48 dp high; at density 2.0 that is Math.round(96.0) = 96 px.
        int heightPx = Math.round((dp * 48));


        Context context = parent.getContext();

        AppCompatButton item = new AppCompatButton(context, (AttributeSet)null);

        item.setTypeface((Typeface)this.typeface);
        item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, heightPx));
        item.setAllCaps(false);
        // GravityCompat.START follows layout direction, so text sits at the right in right-to-left
        // layouts.
        item.setGravity(GravityCompat.START|Gravity.CENTER_VERTICAL);
        DisplayMetrics metrics;
        int paddingLeftPx;
        int paddingRightPx;
        metrics = parent.getContext().getResources().getDisplayMetrics();
        // 16 dp on each side; at density 2.0 that is 32 px. setPadding uses left and right, not
        // start and end.
        paddingLeftPx = Math.round((16 * metrics.density));
        metrics = parent.getContext().getResources().getDisplayMetrics();
        paddingRightPx = Math.round((16 * metrics.density));
        item.setPadding(paddingLeftPx, 0, paddingRightPx, 0);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.TRANSPARENT);

        return new ItemHolder(item);
    }

    public final void updateItems(ArrayList newItems) {
        // Both lists are copied so the diff compares fixed snapshots even if the caller's list,
        // such as the spinner's filteredItems, changes later.
        ArrayList oldItems = new ArrayList(this.items);
        ArrayList newItemsCopy = new ArrayList(newItems);
        ListDiffCallback callback = new ListDiffCallback(oldItems, newItemsCopy);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        // items must hold the new contents before dispatchUpdatesTo, so getItemCount reports the
        // new size when RecyclerView applies the changes.
        this.items.clear();
        this.items.addAll(newItemsCopy);
        // Dispatch the computed changes to this adapter in batches
        result.dispatchUpdatesTo(this);
    }
}
