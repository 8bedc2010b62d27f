/*
 * Wizard page fragment with one text field whose content is copied into the page's data under "_"
 * on each edit, telling the page's callbacks each time. The host activity must implement
 * PageFragmentCallbacks and supply the page named by the "key" argument. onCreateView builds the
 * field and loads the saved text. onViewCreated then calls the setupInput hook and only after that
 * attaches the watcher.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import wizard.Page;

import com.bs.doostino.app.R;

import java.util.TimeZone;

public class TextInputFragment extends Fragment {
	public PageFragmentCallbacks callbacks;

	public Page pageData;
	public EditText editText;

	/**
	 * Empty hook for subclasses. It runs in onViewCreated before the text watcher is added, so
	 * text it sets is not reported as a change.
	 */
	public void setupInput() {}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (!(activity instanceof PageFragmentCallbacks)) {
			throw new ClassCastException("Activity must implement PageFragmentCallbacks");
		}

		this.callbacks = (PageFragmentCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		this.pageData = this.callbacks.getPage(args.getString("key"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_page_text, container, false);
		((TextView) rootView.findViewById(android.R.id.title)).setText(this.pageData.title);
		((TextView) rootView.findViewById(R.id.subtitle)).setText(this.pageData.subtitle);
		((TextView) rootView.findViewById(R.id.errorhint)).setText(this.pageData.errorHint);
		((TextView) rootView.findViewById(R.id.hint)).setText(this.pageData.hint);

		editText = (EditText) rootView.findViewById(R.id.editTextInput);

		// The length limit only applies in the Tehran time zone
		String timeZone = TimeZone.getDefault().getID().toLowerCase();
		if ((timeZone.equals("asia/tehran")
			|| timeZone.equals("gmt+03:30")) && this.pageData.maxLength > 0) {
			// setFilters replaces any filters the layout set, so only this length limit remains.
			InputFilter filter = new InputFilter.LengthFilter(pageData.maxLength);
			editText.setFilters(new InputFilter[]{filter});
		}

		// Loaded before the watcher exists, so restoring saved text does not fire
		// onPageDataChanged.
		editText.setText(this.pageData.data.getString("_"));

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so a detached fragment keeps no reference to the activity.
		this.callbacks = null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.setupInput();

		this.editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// A null Editable stores null rather than an empty string.
				pageData.data.putString("_", (s != null) ? s.toString() : null);
				pageData.callbacks.onPageDataChanged(pageData);
			}
		});
	}

	/**
	 * The pager drops the page's view when it rebuilds its pages and may add this fragment again
	 * later: with no view, there is no keyboard to hide in setMenuVisibility.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.editText = null;
	}

	@Override
	public final void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (this.editText != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);

			// Only hiding happens here: the keyboard closes when the page turns invisible, and
			// becoming visible does not open it.
			if (!menuVisible) {
				imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
			}
		}
	}
}
