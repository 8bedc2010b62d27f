/*
 * Runnable that switches on taskId. Id 1 shows a long toast on the helper's activity with
 * taskExtra as its text; any other id does nothing.
 */
package app.dispatch2;

import android.widget.Toast;

import app.ui3.SafeImagePickerHelper;

public final class DispatchTask implements Runnable {
	public final int taskId;
	public final Object taskArg;
	public final Object taskExtra;

	public DispatchTask(Object a, int id, Object b) {
		this.taskId = id;
		this.taskArg = a;
		this.taskExtra = b;
	}

	@Override
	public void run() {
		switch (this.taskId) {
			case 1:
				SafeImagePickerHelper targetObj = (SafeImagePickerHelper) this.taskArg;
				String msg = (String) this.taskExtra;
				Toast.makeText(targetObj.activity, msg, Toast.LENGTH_LONG).show();
				break;
		}
	}
}
