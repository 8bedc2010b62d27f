/*
 * Receives postview input packets. An aborted request's image is closed with a log line; any other
 * packet is queued on the processor's executor as a ProcessingTask with id 0, which converts it.
 */
package app.dispatch2;

import app.camera.CameraLog;
import app.util.ValueConsumer;

public final class ClosedPostviewHandler implements ValueConsumer {
	public final ImageCaptureProcessor processor;

	public ClosedPostviewHandler(ImageCaptureProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void accept(Object postviewData) {
		ImageCaptureProcessor.InputPacket packet = (ImageCaptureProcessor.InputPacket) postviewData;
		if (packet.getRequest().state.aborted) {
			CameraLog.info("ProcessingNode", "The postview image is closed due to request aborted");
			packet.getImage().close();
		} else {
			this.processor.executor.execute(new ProcessingTask(this.processor, 0, packet));
		}
	}
}
