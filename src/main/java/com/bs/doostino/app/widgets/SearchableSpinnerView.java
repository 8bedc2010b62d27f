/*
 * Provides a drop-down picker with a text filter. A tappable TextView shows the chosen string or a
 * hint. Tapping it opens a focusable PopupWindow holding an EditText and a RecyclerView fed by a
 * SearchAdapter. Typing is handed to a SearchTextWatcher built with this view. A tap on a row
 * stores the row's position and the string at that position in filteredItems, shows it, and
 * dismisses the popup. setItems must supply the strings before anything can be chosen.
 */
package com.bs.doostino.app.widgets;

import com.bs.doostino.app.R;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinnerView extends LinearLayout {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final TextView selectedText;
    public final RecyclerView list;
    public final SearchAdapter adapter;
    public final PopupWindow popup;
    public final EditText searchInput;

    /**
     * allItems keeps the full list from setItems; filteredItems is the list that adapter rows and
     * selection positions refer to.
     */
    public ArrayList<String> allItems = new ArrayList<>();
    public ArrayList<String> filteredItems = new ArrayList<>();

    public String selectedItem = null;
    /**
     * -1, with selectedItem null, means nothing has been chosen. Once set, it indexes
     * filteredItems as it was at tap time, not allItems, so after filtering it can differ from the
     * item's place in the full list.
     */
    public int selectedPosition = -1;
    public String hint = "انتخاب کنید...";

    public interface OnItemSelectedListener {
    }



    public SearchableSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
// One typeface loaded here is shared by the TextView, the search field and the adapter rows.
Typeface typeface= ResourcesCompat.getFont(getContext(), R.font.iransans);

        setOrientation(VERTICAL);

        // TextView for displaying selected item
        selectedText = new TextView(getContext());
        // A fixed 48 dp row height; going through dpToPx keeps the same physical size at any
        // screen density.
        selectedText.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(48)));
        selectedText.setAllCaps(false);
        selectedText.setGravity(Gravity.CENTER | Gravity.START);
        selectedText.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        selectedText.setTextColor(Color.DKGRAY);
        selectedText.setText(hint);
        selectedText.setTypeface(typeface);
        // Opens the popup just under this whole view, aligned to its start edge. popup is assigned
        // later in this constructor, but the lambda only reads it when a click happens.
        selectedText.setOnClickListener(v -> SearchableSpinnerView.this.popup.showAsDropDown(this, 0,1, Gravity.START));
        addView(selectedText);

        // Popup content layout
        LinearLayout popupContent = new LinearLayout(getContext());
        popupContent.setOrientation(VERTICAL);
        popupContent.setBackgroundColor(Color.WHITE);
        popupContent.setElevation(dpToPx(4));

        searchInput = new EditText(getContext());
        LayoutParams searchParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(48));
        searchParams.setMargins(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(4));
        searchInput.setLayoutParams(searchParams);
        searchInput.setHint("جستجو کنید...");
        searchInput.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        searchInput.setBackgroundResource(android.R.drawable.edit_text);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        searchInput.setSingleLine(true);
        searchInput.setTypeface(typeface);

        // RecyclerView
        list = new RecyclerView(getContext(), null);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.setMargins(0, 0, 0, dpToPx(4));
        list.setLayoutParams(listParams);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        SearchAdapter searchAdapter = new SearchAdapter();
        // filteredItems is still empty here, so the list has no rows until setItems.
        searchAdapter.items = new ArrayList<>();
        searchAdapter.items.addAll(filteredItems);
        // The position comes from the adapter and indexes filteredItems, so the adapter's rows and
        // filteredItems must keep the same order and size. Otherwise a tap picks the wrong string
        // or throws IndexOutOfBoundsException.
        searchAdapter.listener = (view, position) -> {
            selectedPosition = position;
            selectedItem = filteredItems.get(position);
            selectedText.setText(selectedItem);
            SearchableSpinnerView.this.popup.dismiss();
        };
        searchAdapter.typeface = typeface;
        adapter = searchAdapter;
        list.setAdapter(adapter);

        popupContent.addView(searchInput);
        popupContent.addView(list);

        // The final true makes the popup focusable, so the EditText can take keyboard input.
        popup = new PopupWindow(popupContent,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // ADJUST_RESIZE lets the popup shrink when the soft keyboard opens instead of being
        // covered by it.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOutsideTouchable(true);
        popup.setElevation(dpToPx(6));

        // Search text watcher
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    // Public API
    public void setItems(List<String> items) {
        // Both lists are fresh copies, so later changes to the caller's list do not reach the
        // view. The current selection is not cleared, so the TextView keeps showing the old
        // choice.
        this.allItems = new ArrayList<>(items);
        this.filteredItems = new ArrayList<>(items);
        // Empties the adapter's own list before handing it the new filtered list.
        adapter.items.clear();
        adapter.updateItems(filteredItems);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {

    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setHint(String hint) {
        this.hint = hint;
        // The hint is shown only while nothing has been chosen; otherwise it is just stored.
        if (selectedItem == null) {
            selectedText.setText(hint);
        }
    }

    /**
     * Multiplies by the display density and rounds: 12 dp at density 2.75 gives 33 px, and 4 dp at
     * 1.5 gives 6.
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
