package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelProviders {

	public static ViewModelProvider of(LifecycleOwner activity) {
		// The activity must also be a ViewModelStoreOwner, or this cast throws ClassCastException.
		return new ViewModelProvider(activity, ((ViewModelStoreOwner) activity).getViewModelStore());
	}
}
