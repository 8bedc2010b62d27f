/*
 * Gate for incoming capture packets. An aborted request has its image closed at once, with no log
 * line; any other packet is queued on the processor's executor as an InputPacketTask with id 0.
 */
package app.dispatch2;

import app.util.ValueConsumer;

public final class PreviewFrameConsumer implements ValueConsumer {
	public final ImageCaptureProcessor processor;

	public PreviewFrameConsumer(ImageCaptureProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void accept(Object rawResult) {
		ImageCaptureProcessor.InputPacket packet = (ImageCaptureProcessor.InputPacket) rawResult;

		if (packet.getRequest().state.aborted) {
			packet.getImage().close();
			return;
		} else {
			this.processor.executor.execute(new InputPacketTask(this.processor, 0, packet));
			return;
		}
	}
}
