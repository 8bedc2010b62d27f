/*
 * Wraps an ImageReaderProxy so that each image handed out through a() or f() comes back as a
 * ModuleCallbacks carrying the image, its size and a ResultImageInfo. A caller sets pendingInfo
 * before the next image is taken. Its tag key and first tag value then go into that image's tag
 * bundle, and pendingInfo is cleared so later images get J0_2.b instead. All other calls pass
 * straight to the delegate.
 */
package app.dispatch2;

import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.J0_2;

import app.camera.ModuleCallbacks;
import app.imageinfo.ResultImageInfo;
import app.results.TaggedResult;

import java.util.concurrent.Executor;

public final class ForwardingImageProxy implements ImageReaderProxy {
	public final ImageReaderProxy delegate;
	/**
	 * Read and cleared by each wrapWithMetadata call with a non-null image, so one setting tags at
	 * most one image.
	 */
	public ImageCaptureRequest pendingInfo;

	public ForwardingImageProxy(ImageReaderProxy imageProxy) {
		this.delegate = imageProxy;
	}

	@Override
	public ImageProxy a() {
		return this.wrapWithMetadata(this.delegate.a());
	}

	// Wraps the image with a tag bundle taken from the pending request, if any
	public ModuleCallbacks wrapWithMetadata(ImageProxy image) {
		if (image == null) {
			return null;
		} else {
			J0_2 origin = null;

			if (this.pendingInfo == null) {
				origin = J0_2.b;
			} else {
				Pair keyValue = new Pair(this.pendingInfo.tagKey, this.pendingInfo.tagValues.get(0));
				J0_2 empty = J0_2.b;
				ArrayMap map = new ArrayMap();
				map.put(keyValue.first, keyValue.second);
				origin = new J0_2(map);
			}
			this.pendingInfo = null;

			Size size = new Size(image.getWidth(), image.getHeight());
			ResultImageInfo bundle = new ResultImageInfo(new TaggedResult(null, origin, image.getImageInfo().a()));
			return new ModuleCallbacks(
				image,
				size,
				bundle
			);
		}
	}

	@Override
	public int c() {
		return this.delegate.c();
	}

	@Override
	public void close() {
		this.delegate.close();
	}

	@Override
	public void clearOnImageAvailableListener() {
		this.delegate.clearOnImageAvailableListener();
	}

	@Override
	public int e() {
		return this.delegate.e();
	}

	@Override
	public ImageProxy f() {
		return this.wrapWithMetadata(this.delegate.f());
	}

	@Override
	public void setOnImageAvailableListener(ImageReaderProxy.OnImageAvailableListener listener, Executor executor) {
		// The delegate receives a RejectChessRequestAction built from this proxy and the caller's
		// listener, not the listener itself.
		RejectChessRequestAction syntheticOnImageAvailableListener = new RejectChessRequestAction(this, listener);
		this.delegate.setOnImageAvailableListener(syntheticOnImageAvailableListener, executor);
	}

	@Override
	public int getHeight() {
		return this.delegate.getHeight();
	}

	@Override
	public Surface getSurface() {
		return this.delegate.getSurface();
	}

	@Override
	public int getWidth() {
		return this.delegate.getWidth();
	}
}
