/*
 * Builds a ViewModelProvider from an activity and its ViewModelStore. The activity must also be a
 * ViewModelStoreOwner or the cast throws.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.s_2;

public abstract class ViewModelProviders {

	public static ViewModelProvider of(s_2 activity) {
		return new ViewModelProvider(activity, ((ViewModelStoreOwner) activity).getViewModelStore());
	}
}
