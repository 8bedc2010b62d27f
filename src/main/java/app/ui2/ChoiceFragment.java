/*
 * Wizard page fragment that shows a single-choice list and saves the picked string in the page's
 * data under the key "_". The host activity supplies the page by key in onCreate, so onAttach must
 * run first and the activity must implement PageFragmentCallbacks. ChoiceAdapter keeps a parallel
 * list of checked flags. A click clears every flag and row, checks the tapped one, stores its text
 * and reports the change through the page's callbacks. When the view is rebuilt, a delayed pass
 * re-checks the row that matches the stored value.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import wizard.ChoicePage;
import wizard.Page;

import com.bs.doostino.app.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ChoiceFragment extends Fragment {
	public PageFragmentCallbacks callbacks;

	public Page pageData;
	/**
	 * Copy of the page's choices taken in onCreate; the adapter is built on this same list, so
	 * positions in both agree.
	 */
	public ArrayList choices;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

		if (!(activity instanceof PageFragmentCallbacks)) {
			throw new ClassCastException("Activity must implement PageFragmentCallbacks");
		}

		this.callbacks = (PageFragmentCallbacks) activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// The arguments bundle must exist and carry the page key under "key".
		this.pageData = this.callbacks.getPage(args.getString("key"));

		ChoicePage page = (ChoicePage) this.pageData;
		this.choices = new ArrayList();
		for (int i = 0; i < page.choices.size(); i++) {
			this.choices.add(page.choices.get(i));
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_page, container, false);
		((TextView) rootView.findViewById(android.R.id.title)).setText(this.pageData.title);
		((TextView) rootView.findViewById(R.id.subtitle)).setText(this.pageData.subtitle);
		((TextView) rootView.findViewById(R.id.hint)).setText(this.pageData.hint);

		final ListView listView = (ListView) rootView.findViewById(android.R.id.list);
		listView.setAdapter(new ChoiceAdapter(getContext(),
			listView,
			R.layout.list_item_single_choice,
			this.choices));
		listView.setChoiceMode(listView.CHOICE_MODE_SINGLE);

		// Check the stored selection once the list rows exist
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String selection = pageData.data.getString("_");
				for (int i = 0; i < choices.size(); i++) {
					if (!((String) choices.get(i)).equals(selection)) {
						continue;
					}

					if (listView.getChildAt(i) != null)
						((CheckedTextView) listView.getChildAt(i)
							.findViewById(android.R.id.text1))
							.setChecked(true);
					break;
				}
			}
		}, 500);

		return rootView;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Dropping the reference means the detached fragment no longer holds the activity.
		this.callbacks = null;
	}

	public final class ChoiceViewHolder {
		public View rowView;
		public TextView titleView;
		public CheckedTextView checkView;
	}

	public final class ChoiceAdapter extends ArrayAdapter<String> implements View.OnClickListener {
		public final ListView listView;
		public final int itemLayout;
		public final Context context;
		/**
		 * One flag per item, all false at the start, read by getView to set each row's check mark.
		 */
		public final ArrayList selected;

		public ChoiceAdapter(
			Context context,
			ListView listView,
			int resource,
			ArrayList items) {

			super(context, resource, items);
			this.selected = new ArrayList();

			this.listView = listView;
			this.itemLayout = resource;
			this.context = context;

			Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				iterator.next();
				this.selected.add(false);
			}
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ChoiceViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(this.context).inflate(this.itemLayout,
					null);

				holder = new ChoiceViewHolder();
				holder.rowView = view;
				holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
				holder.checkView = (CheckedTextView) view.findViewById(android.R.id.text1);
				view.setTag(holder);

			} else {
				// Recycled rows reuse the holder stored in their tag instead of looking up their
				// child views again.
				holder = (ChoiceViewHolder) view.getTag();
			}

			String model = (String) this.getItem(i);
			if (model != null) {
				holder.titleView.setText(model);
				// The row position is stored as the view tag so onClick can recover which item was
				// tapped.
				holder.titleView.setTag(i);
				holder.titleView.setOnClickListener(this);

				holder.checkView.setTag(i);
				holder.checkView.setOnClickListener(this);
				holder.checkView.setChecked((Boolean) this.selected.get(i));
			}

			return view;
		}

		@Override
		public void onClick(View view) {
			// The tag from getView gives the adapter position. The visible row for it is that
			// position minus the first visible position, so tapping item 5 while item 3 is at the
			// top checks child 2.
			Integer i = (Integer) view.getTag();

			// disable all items
			for (int j = 0; j < choices.size(); j++) {
				this.selected.set(j, false);

				if (this.listView.getChildAt(j) != null)
					((CheckedTextView) this.listView.getChildAt(j)
						.findViewById(android.R.id.text1))
						.setChecked(false);
			}

			// set this item to be checked
			((CheckedTextView) this.listView.getChildAt(i - this.listView.getFirstVisiblePosition())
				.findViewById(android.R.id.text1))
				.setChecked(true);
			this.selected.set(i, true);
			// Redraws the rows so recycled views pick up the new flags.
			this.notifyDataSetChanged();

			// set value as data changed
			pageData.data.putString("_", ((String) this.getItem(i)).toString());
			// The value is written before the callback fires, so the listener sees the new choice.
			pageData.callbacks.onPageDataChanged(pageData);
		}
	}
}
