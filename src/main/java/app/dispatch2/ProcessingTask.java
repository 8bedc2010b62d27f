/*
 * Runnable that switches on taskId. Id 0 turns a postview packet into a Bitmap and hands it, with
 * its request, to another executor. Id 1 handles a DeferrableSurface's termination, and any other
 * id passes a Surface to a listener.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import app.camera.CameraLog;
import app.packets.ImagePacket;
import app.settings.SettingsResult;
import app.surfaces.SurfaceOwner;
import app.util.Checks;

public final class ProcessingTask implements Runnable {
	public final int taskId;
	public final Object taskArg;
	public final Object taskExtra;

	public ProcessingTask(Object a, int id, Object b) {
		this.taskId = id;
		this.taskArg = a;
		this.taskExtra = b;
	}

	@Override
	public void run() {
		switch (this.taskId) {
			case 0:
				ImageCaptureProcessor target = (ImageCaptureProcessor) this.taskArg;
				ImageCaptureProcessor.InputPacket packetData = (ImageCaptureProcessor.InputPacket) this.taskExtra;
				int i = target.config.outputFormat;
				// 35 is YUV_420_888, 256 is JPEG
				boolean valid = i == 35 || i == 256;
				// This check sits outside the try, so an unsupported format throws out of run
				// without this code closing the packet's image.
				Checks.checkArgument(valid, "Postview only support YUV and JPEG output formats. Output format: " + i);

				ImageCaptureRequest request = packetData.getRequest();
				Bitmap decoded = null;
				try {
					ImagePacket input = (ImagePacket) target.exifProcessor.process(packetData);
					decoded = (Bitmap) target.bitmapConverter.convert(input);
					// The decoded bitmap goes to SettingsResult's executor inside a
					// ChatListFragment task with id 0 and the request.
					SettingsResult.executor().execute(new ChatListFragment(request, 0, decoded));
				} catch (Exception e) {
					// Any failure in EXIF processing, conversion or posting closes the image
					// before logging, so the image is not left open.
					packetData.getImage().close();
					CameraLog.errorWithCause("ProcessingNode", "process postview input packet failed.", e);
				}
				break;

			case 1:
				DeferrableSurface deferrableSurface = (DeferrableSurface) this.taskArg;
				String surfaceCreationStacktrace = (String) this.taskExtra;
				try {
					// Only after e.get() returns does the shared counter n drop by one; its new
					// value and m's current value then go to e with the message.
					deferrableSurface.e.get();

					int newCount = DeferrableSurface.n.decrementAndGet();
					int state = DeferrableSurface.m.get();
					deferrableSurface.e(newCount, state, "Surface terminated");
				} catch (Exception e) {
					CameraLog.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + surfaceCreationStacktrace);
					// The creation stack trace is logged first. The exception is then rethrown as
					// an IllegalArgumentException, with c and b read while holding a's lock.
					synchronized (deferrableSurface.a) {
						throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.c, Integer.valueOf(deferrableSurface.b)), e);
					}
				}
				break;

			default:
				((SurfaceOwner.Request.SurfaceListener) this.taskArg).onSurface((Surface) this.taskExtra);
		}
	}
}
