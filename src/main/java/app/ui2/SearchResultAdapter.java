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
import androidx.recyclerview.widget.m_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists spinner search results. It keeps its own copy of the items and reports only the positions
 * that differ when the list is replaced.
 */
public final class SearchResultAdapter extends RecyclerView.f_2 {

    public final class ItemHolder extends RecyclerView.B_2 {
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
     * Filled by copying, so later changes to the caller's list do not alter what is shown.
     */
    public final ArrayList<String> items = new ArrayList();
    public final MultiCallback owner;
    public final Typeface typeface;

    /**
     * newItems must not be null. owner may be null, because ItemClickListener checks it.
     */
    public SearchResultAdapter(Typeface typeface, ArrayList newItems, MultiCallback owner) {
        items.addAll(newItems);
        this.owner = owner;
        this.typeface = typeface;
    }

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final void j(RecyclerView.B_2 viewHolder, int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        String itemText =  this.items.get(position);
        holder.button.setText( itemText);
        // A new listener is set on every bind, so a recycled button reports the entry and position
        // it shows now.
        holder.button.setOnClickListener(new ItemClickListener(holder, itemText, position));
    }

    @NonNull
    @Override
    public final RecyclerView.B_2 k(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        float dp = ctx.getResources().getDisplayMetrics().density;
        // Rows are 48 dp tall. At density 2.0 this gives 96 px.
        int heightPx = Math.round((dp * 48));


        Context context = parent.getContext();

        AppCompatButton item = new AppCompatButton(context, (AttributeSet)null);

        item.setTypeface((Typeface)this.typeface);
        item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, heightPx));
        item.setAllCaps(false);
        // START follows the layout direction, so right-to-left layouts align text on the right.
        item.setGravity(GravityCompat.START|Gravity.CENTER_VERTICAL);
        DisplayMetrics metrics;
        int paddingLeftPx;
        int paddingRightPx;
        metrics = parent.getContext().getResources().getDisplayMetrics();
        // 16 dp padding on each side. At density 3.0 this gives 48 px.
        paddingLeftPx = Math.round((16 * metrics.density));
        metrics = parent.getContext().getResources().getDisplayMetrics();
        paddingRightPx = Math.round((16 * metrics.density));
        item.setPadding(paddingLeftPx, 0, paddingRightPx, 0);
        // Sized in sp, so the text follows the user's font scale.
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.TRANSPARENT);

        return new ItemHolder(item);
    }

    /**
     * Replaces the items with newItems and reports only the changed positions to the adapter.
     */
    public final void updateItems(ArrayList newItems) {
        // The diff runs on snapshots, unaffected by later changes to newItems.
        ArrayList oldItems = new ArrayList(this.items);
        ArrayList newItemsCopy = new ArrayList(newItems);
        ListDiffCallback callback = new ListDiffCallback(oldItems, newItemsCopy);
        int oldSize = oldItems.size();
        int newSize = newItemsCopy.size();
        ArrayList diagonals = new ArrayList();
        ArrayList ranges = new ArrayList();
        m_2.f_2 fullRange = new m_2.f_2(0);
        fullRange.a = 0;
        fullRange.b = oldSize;
        fullRange.c = 0;
        fullRange.d = newSize;
        ranges.add(fullRange);
        // old+new is rounded up to even, plus one, so every diagonal index offset by mid stays in
        // bounds. For 3 and 4 items, max is 9 and mid is 4.
        int max = (oldSize + newSize + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int mid = max / 2;
        int[] backward = new int[max];
        ArrayList rangePool = new ArrayList();
        // Myers diff: split each range around its middle snake until no range is left
        while (!ranges.isEmpty()) {
            // Ranges are taken from the end, as a stack.
            m_2.f_2 range = (m_2.f_2) ranges.remove(ranges.size() - 1);
            m_2.g_2 snake;
            findSnake: {
                // A range that is empty on either side has no snake and goes to rangePool for
                // reuse.
                if (range.b() >= 1 && range.a() >= 1) {
                    int maxStep = (range.a() + range.b() + 1) / 2;
                    // At step 0 the only diagonal, k = 0, reads forward[1 + mid], so this seed
                    // starts the path at range.a.
                    forward[1 + mid] = range.a;
                    backward[1 + mid] = range.b;
                    for (int step = 0; step < maxStep; step++) {
                        // Forward pass
                        boolean checkForward = Math.abs(range.b() - range.a()) % 2 == 1;
                        int delta = range.b() - range.a();
                        int k = -step;
                        while (true) {
                            if (k > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // Extends from the neighbouring diagonal that reached further. Coming
                            // from k-1 advances x; coming from k+1 keeps x.
                            if (k != -step && (k == step || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                startX = forward[k - 1 + mid];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + mid];
                                x = startX;
                            }
                            // From the diagonal, y - range.c = (x - range.a) - k.
                            int y = x - range.a + range.c - k;
                            // After a move that kept x, the snake starts one row earlier.
                            int startY = step != 0 && x == startX ? y - 1 : y;
                            // Follows equal entries diagonally as far as they go.
                            while (x < range.b && y < range.d && callback.b(x, y)) {
                                x++;
                                y++;
                            }
                            forward[k + mid] = x;
                            if (checkForward) {
                                int backwardK = delta - k;
                                // The paths meet when the backward path on the matching diagonal
                                // has reached x or less. That snake splits the range.
                                if (backwardK >= -step + 1 && backwardK <= step - 1 && backward[backwardK + mid] <= x) {
                                    snake = new m_2.g_2();
                                    snake.a = startX;
                                    snake.b = startY;
                                    snake.c = x;
                                    snake.d = y;
                                    snake.e = false;
                                    break;
                                }
                            }
                            k += 2;
                        }
                        if (snake != null) {
                            break findSnake;
                        }
                        // Backward pass
                        boolean checkBackward = (range.b() - range.a()) % 2 == 0;
                        int backDelta = range.b() - range.a();
                        int backK = -step;
                        while (true) {
                            if (backK > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // Mirrors the forward pass, moving from the range end toward its
                            // start.
                            if (backK != -step && (backK == step || backward[backK + 1 + mid] >= backward[backK - 1 + mid])) {
                                startX = backward[backK - 1 + mid];
                                x = startX - 1;
                            } else {
                                startX = backward[backK + 1 + mid];
                                x = startX;
                            }
                            int y = range.d - (range.b - x - backK);
                            int startY = step != 0 && x == startX ? y + 1 : y;
                            while (x > range.a && y > range.c && callback.b(x - 1, y - 1)) {
                                x--;
                                y--;
                            }
                            backward[backK + mid] = x;
                            if (checkBackward) {
                                int forwardK = backDelta - backK;
                                if (forwardK >= -step && forwardK <= step && forward[forwardK + mid] >= x) {
                                    snake = new m_2.g_2();
                                    snake.a = x;
                                    snake.b = y;
                                    snake.c = startX;
                                    snake.d = startY;
                                    snake.e = true;
                                    break;
                                }
                            }
                            backK += 2;
                        }
                        if (snake != null) {
                            break findSnake;
                        }
                    }
                }
                snake = null;
            }
            if (snake != null) {
                // A snake that also holds one insertion or deletion has its start moved past that
                // step, so only matching entries form the diagonal.
                if (snake.a() > 0) {
                    int startY = snake.b;
                    int yDiff = snake.d - startY;
                    int startX = snake.a;
                    int xDiff = snake.c - startX;
                    diagonals.add(yDiff != xDiff
                            ? snake.e ? new m_2.c_2(startX, startY, snake.a())
                            : yDiff > xDiff ? new m_2.c_2(startX, startY + 1, snake.a())
                            : new m_2.c_2(startX + 1, startY, snake.a())
                            : new m_2.c_2(startX, startY, xDiff));
                }
                m_2.f_2 left;
                // Range objects are reused from rangePool to avoid allocation.
                if (rangePool.isEmpty()) {
                    left = new m_2.f_2();
                } else {
                    left = (m_2.f_2) rangePool.remove(rangePool.size() - 1);
                }
                // The part before the snake and the part after it are both pushed for later
                // processing.
                left.a = range.a;
                left.c = range.c;
                left.b = snake.a;
                left.d = snake.b;
                ranges.add(left);
                range.b = range.b;
                range.d = range.d;
                range.a = snake.c;
                range.c = snake.d;
                ranges.add(range);
            } else {
                rangePool.add(range);
            }
        }
        Collections.sort(diagonals, m_2.a);
        m_2.d_2 result = new m_2.d_2(callback, diagonals, forward, backward);
        // Items are replaced before any call below, so the adapter already holds the new contents
        // when the changes are reported.
        this.items.clear();
        this.items.addAll(newItemsCopy);
        // Dispatch the computed changes to this adapter in batches
        androidx.recyclerview.widget.b_2 adapterCallback = new androidx.recyclerview.widget.b_2(this);
        r1.a_2 batching = new r1.a_2(adapterCallback);
        ArrayDeque postponed = new ArrayDeque();
        // Walks both lists from the end. Reporting changes at higher positions first leaves lower
        // positions unshifted.
        int diagonalIndex = diagonals.size() - 1;
        int currentListSize = result.c;
        int posY = result.d;
        int posX = currentListSize;
        while (diagonalIndex >= 0) {
            m_2.c_2 diagonal = (m_2.c_2) diagonals.get(diagonalIndex);
            int diagonalX = diagonal.a;
            int diagonalY = diagonal.b;
            int diagonalSize = diagonal.c;
            int endX = diagonalX + diagonalSize;
            int endY = diagonalY + diagonalSize;
            while (posX > endX) {
                posX--;
                int status = forward[posX];
                // An entry with bit 0x4 or 0x8 set is paired with an entry from the other list.
                // The first one reached is postponed until its partner comes up.
                if ((status & 0xc) != 0) {
                    m_2.e_2 update = m_2.d_2.a(postponed, status >> 4, false);
                    if (update != null) {
                        int updatedNewPos = currentListSize - update.b - 1;
                        batching.c(posX, updatedNewPos);
                        // If bit 0x4 is also set, one more call is made for the entry at its new
                        // position.
                        if ((status & 4) != 0) {
                            batching.b(updatedNewPos, 1);
                        }
                    } else {
                        postponed.add(new m_2.e_2(posX, currentListSize - posX - 1, true));
                    }
                } else {
                    int start;
                    // An old entry without a partner shrinks the list. If the pending kind-2 batch
                    // starts at posX or posX+1, it grows instead. For example, start 5 and count
                    // 1, then posX 4, give start 4 and count 2.
                    if (batching.b == 2 && (start = batching.c) >= posX && start <= posX + 1) {
                        batching.d++;
                        batching.c = posX;
                    } else {
                        batching.a();
                        batching.c = posX;
                        batching.d = 1;
                        batching.b = 2;
                    }
                    currentListSize--;
                }
            }
            while (posY > endY) {
                posY--;
                int status = result.a[posY];
                if ((status & 0xc) != 0) {
                    m_2.e_2 update = m_2.d_2.a(postponed, status >> 4, true);
                    if (update == null) {
                        postponed.add(new m_2.e_2(posY, currentListSize - posX, false));
                        continue;
                    }
                    batching.c(currentListSize - update.b - 1, posX);
                    if ((status & 4) != 0) {
                        batching.b(posX, 1);
                    }
                    continue;
                }
                // A new entry without a partner grows the list. It joins a pending kind-1 batch
                // when posX lies within start..start+count.
                insertion: {
                    if (batching.b == 1) {
                        int start = batching.c;
                        if (posX >= start) {
                            int count = batching.d;
                            if (posX <= start + count) {
                                count++;
                                batching.d = count;
                                batching.c = Math.min(posX, start);
                                break insertion;
                            }
                        }
                    }
                    batching.a();
                    batching.c = posX;
                    batching.d = 1;
                    batching.b = 1;
                }
                currentListSize++;
            }
            int oldPos = diagonalX;
            for (int i = 0; i < diagonalSize; i++) {
                // Inside a matched diagonal, each entry flagged 2 in its low four bits gets one
                // call at its old position.
                if ((forward[oldPos] & 0xf) == 2) {
                    batching.b(oldPos, 1);
                }
                oldPos++;
            }
            diagonalIndex--;
            posX = diagonalX;
            posY = diagonalY;
        }
        // Ends the last pending batch, as is done above before each new batch starts.
        batching.a();
    }
}
