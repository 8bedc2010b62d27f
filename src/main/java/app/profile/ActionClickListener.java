package app.profile;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

	public final int action;

	public final Object target;

	public ActionClickListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		// Action 0 needs a ProfileBottomSheet target and any other value needs a BubbleShowCase. A wrong
		// target fails only on click.
		switch (action) {
			case 0:
				((ProfileBottomSheet) target).showSubscriptionSheet();
				break;
			default:
				((com.elconfidencial.bubbleshowcase.BubbleShowCase) target).dismiss();
		}
	}
}
