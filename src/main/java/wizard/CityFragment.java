/*
 * Builds the city page by hand and accepts only an answer from the known list. onCreate finds the
 * Page through the host by its key argument and loads the list from two asset files. onCreateView
 * then lays out the title, the subtitle and a suggestion field over that list. A watcher writes
 * each edit into the page's bundle and tells the wizard data. The page must be looked up first,
 * since the view reads its title, hint and stored answer.
 */
package wizard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.ui2.PageFragmentCallbacks;

/**
 * The city page: a searchable field over the "<province> <city>" list. Only an entry of the list
 * is stored as the answer; anything else typed clears it.
 */
public class CityFragment extends Fragment {
    public Page page;
    public final ArrayList<String> cities = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is the argument Page.getFragment sets; a host that does not implement
        // PageFragmentCallbacks makes this cast fail.
        page = ((PageFragmentCallbacks) requireActivity()).getPage(requireArguments().getString("key"));
        cities.addAll(loadCities());
    }

    /**
     * Reads the same assets as the profile editor: cities.txt holds the provinces, one a line, and
     * ostan_city.txt "province\tcity" lines. A missing file gives an empty list.
     */
    public List<String> loadCities() {
        ArrayList<String> provinces = new ArrayList<>();
        ArrayList<String> entries = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getAssets().open("cities.txt")))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                provinces.add(line);
            }
        } catch (IOException e) {
            // Without the provinces no pair could pass the filter below, so the second file is not
            // read.
            return entries;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(requireContext().getAssets().open("ostan_city.txt")))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] parts = line.split("\t");
                // A line without a tab is skipped. Example: "A\tB" with A listed in cities.txt
                // gives the entry "A B".
                if (parts.length >= 2 && provinces.contains(parts[0])) {
                    entries.add(parts[0] + " " + parts[1]);
                }
            }
        } catch (IOException e) {
        }
        // A read error in the second file keeps the pairs read before it.
        return entries;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 the padding is 32 px, and the cast drops any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(requireContext());
        title.setId(android.R.id.title);
        title.setTextSize(20);
        title.setText(page.title);
        root.addView(title);

        TextView subtitle = new TextView(requireContext());
        subtitle.setText(page.subtitle);
        root.addView(subtitle);

        AutoCompleteTextView input = new AutoCompleteTextView(requireContext());
        input.setId(android.R.id.edit);
        input.setGravity(Gravity.RIGHT);
        // Suggestions start at the first typed character. ArrayAdapter's filter offers entries
        // whose text, or any space-separated word in it, begins with what was typed.
        input.setThreshold(1);
        input.setHint(page.hint);
        input.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, cities));
        // The stored answer is shown before the watcher is added, so restoring it saves nothing.
        input.setText(page.data.getString("_"));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // After trimming, anything short of an exact entry stores the empty string, which
                // isCompleted counts as unanswered, so a half-typed city leaves the page
                // incomplete.
                page.data.putString("_", cities.contains(text) ? text : "");
                // Edits that clear the answer are reported too, so the listeners see the page fall
                // back to incomplete.
                page.callbacks.onPageDataChanged(page);
            }
        });
        root.addView(input);
        return root;
    }
}
