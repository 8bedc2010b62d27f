/*
 * Builds a searchable drop-down: a 48 dp title row starts out showing the hint, and a focusable
 * popup holds a search field above a RecyclerView list. The full list is kept in items while
 * filteredItems feeds SearchResultAdapter. Title clicks, row clicks and search text changes go to
 * ClickRouter, MultiCallback and SearchFilterWatcher, each built with this view.
 */
package com.tech.freak.wizardpager.ui;

import app.ui2.SearchResultAdapter;
import app.ui2.ClickRouter;
import app.ui2.MultiCallback;
import app.ui2.SearchFilterWatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

public class SearchableSpinnerView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Value of selectedPosition while nothing is chosen; set in the constructor.
     */
    public static final int NO_SELECTION = -1;
    public ArrayList<String> items;
    /**
     * The constructor passes this list to the adapter, and setItems replaces it with a new copy.
     */
    public ArrayList<String> filteredItems;
    public String selectedItem;
    public int selectedPosition;
    public final TextView titleView;
    public String hint;
    public final PopupWindow popupWindow;
    public final EditText searchEditText;
    public final RecyclerView itemsRecyclerView;
    public final SearchResultAdapter adapter;

    public interface OnItemSelectedListener { }

    public SearchableSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loads the font whose id equals R$font.iranyekanmobile; it is shared by the title, search
        // field and adapter.
        Typeface font = ResourcesCompat.getFont(getContext(), 2131296257);
        items = new ArrayList<>();
        filteredItems = new ArrayList<>();
        selectedItem = null;
        selectedPosition = NO_SELECTION;
        hint = "\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f...";

        setOrientation(VERTICAL);

        titleView = new TextView(getContext());
        // Height is 48 dp converted by dpToPx, e.g. 96 px at density 2.0.
        LayoutParams titleParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(48)
        );
        titleView.setLayoutParams(titleParams);
        titleView.setAllCaps(false);
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setPadding(dpToPx(12), 0, dpToPx(12), 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setText(hint);
        titleView.setTypeface(font);
        titleView.setOnClickListener(new ClickRouter(this, 0));

        addView(titleView);

        LinearLayout popupLayout = new LinearLayout(getContext());
        popupLayout.setOrientation(VERTICAL);
        popupLayout.setBackgroundColor(Color.WHITE);
        // setElevation takes pixels, so the dp value is converted first.
        popupLayout.setElevation(dpToPx(4));

        searchEditText = new EditText(getContext());
        LinearLayout.LayoutParams searchParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, dpToPx(48)
        );
        searchParams.setMargins(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(4));
        searchEditText.setLayoutParams(searchParams);
        searchEditText.setHint("\u062c\u0633\u062a\u062c\u0648 \u06a9\u0646\u06cc\u062f...");
        searchEditText.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        searchEditText.setBackgroundResource(android.R.drawable.edit_text);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        searchEditText.setSingleLine(true);
        searchEditText.setTypeface(font);

        itemsRecyclerView = new RecyclerView(getContext(), null);
        LayoutParams listParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        listParams.setMargins(0, 0, 0, dpToPx(4));
        itemsRecyclerView.setLayoutParams(listParams);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        MultiCallback clickListener = new MultiCallback(this, 0);

        // The adapter gets the shared font, the filteredItems list as it is now, and the row click
        // callback.
        adapter = new SearchResultAdapter(
                font, filteredItems, clickListener
        );
        itemsRecyclerView.setAdapter(adapter);

        popupLayout.addView(searchEditText);
        popupLayout.addView(itemsRecyclerView);

        // Passing true as focusable lets the search field take keyboard input; width and height
        // wrap the popup content.
        popupWindow = new PopupWindow(
                popupLayout,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                true
        );
        // A background drawable plus outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(dpToPx(6));

        searchEditText.addTextChangedListener(new SearchFilterWatcher(this));
    }

    /**
     * Returns null for null input; otherwise each String.replace swaps every occurrence of one
     * character, leaving all other characters unchanged, so the result has the same length.
     */
    public static String normalizePersianText(String text) {
        if (text == null) return null;
        return text
                .replace('\u0643', '\u06a9')  // Fix Arabic Kaf to Persian Kaf
                .replace('\u064a', '\u06cc')  // Fix Arabic Yeh to Persian Yeh
                .replace('\u0649', '\u06cc')  // Fix Alef Maksura to Persian Yeh
                .replace('\u0629', '\u0647')  // Fix Teh Marbuta to Heh
                .replace('\u0621', '\u0621')  // Keep Hamza
                .replace('\u0671', '\u0627');  // Fix Alef Wasla to Alef
    }

    /**
     * Rounds dp times screen density to whole pixels, e.g. 12 dp at density 1.5 gives 18 px and 4
     * dp at 2.625 gives 11 (10.5 rounds up).
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Always stores the new hint, but writes it to the title only while selectedItem is null, so
     * the title is left alone once selectedItem is set.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (selectedItem == null) {
            titleView.setText(hint);
        }
    }

    public void setItems(List<String> items) {
        // Both lists are fresh copies, so later changes to the caller's list do not reach this
        // view; a null list throws NullPointerException.
        this.items = new ArrayList<>(items);
        this.filteredItems = new ArrayList<>(items); // Initialize filtered list
        // The adapter is handed the new filtered list, since the one it received in the
        // constructor has been replaced.
        adapter.updateItems(filteredItems);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    }
}
