package app.dispatch2;

import android.widget.Toast;

import androidx.camera.core.ImageProxy;

import app.imaging.ThreadChecks;
import app.ui3.SafeImagePickerHelper;
import app.util.Checks;

/**
 * One runnable that does several jobs, chosen by taskId. The types of taskArg and taskExtra change
 * with it.
 */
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
			case 0:
				ImageCaptureRequest request = (ImageCaptureRequest) this.taskArg;
				ImageProxy image = (ImageProxy) this.taskExtra;
				CaptureState captureState = request.state;
				// Must run on the main thread, because the capture state is read and changed here.
				ThreadChecks.checkMainThread();

				// An aborted capture's image is closed and not dispatched.
				if (captureState.aborted) {
					image.close();
				} else {
					// The image-captured callback must be done before the final result is marked.
					Checks.checkState("onImageCaptured() must be called before onFinalResult()", captureState.capture.future.isDone());
					captureState.markFinalResult();
					ResultDispatcher owningPipeline = captureState.pipeline;
					owningPipeline.getExecutor().execute(new ResultTask(owningPipeline, 0, image));
				}
				break;

			case 1:
				SafeImagePickerHelper targetObj = (SafeImagePickerHelper) this.taskArg;
				String msg = (String) this.taskExtra;
				Toast.makeText(targetObj.activity, msg, Toast.LENGTH_LONG).show();
				break;

			case 2:
				Runnable task = (Runnable) this.taskArg;
				androidx.room.D_2 releaseFunction = (androidx.room.D_2) this.taskExtra;
				try {
					// The release runs even if the task throws.
					task.run();
				} finally {
					releaseFunction.a();
				}
				break;

			case 3:
				com.chartboost.sdk.Tracking.e_2 tracking = (com.chartboost.sdk.Tracking.e_2) this.taskArg;
				com.chartboost.sdk.Tracking.i_2 track = (com.chartboost.sdk.Tracking.i_2) this.taskExtra;
				com.chartboost.sdk.Tracking.e_2.a(tracking, track);
				break;

			default:
				androidx.appcompat.app.e_2.c_2 slotTableToken = (androidx.appcompat.app.e_2.c_2) this.taskArg;
				Runnable runnable = (Runnable) this.taskExtra;
				// Throws before running the task if the token is null.
				slotTableToken.getClass();
				try {
					runnable.run();
				} finally {
					slotTableToken.a();
				}
				break;
		}
	}
}
