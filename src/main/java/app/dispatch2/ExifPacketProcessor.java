package app.dispatch2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.utils.ImageUtil;

import app.exif.ExifStreamReader;
import app.imageinfo.ResultImageInfo;
import app.imaging.ExifInfo;
import app.imaging.Transforms;
import app.packets.ImagePacket;
import app.quirks.QuirkRegistry;
import app.util.Checks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Builds the packet for later processing. Rotation, crop and transform come from the image's exif
 * when needed.
 */
public final class ExifPacketProcessor {
	public final Object process(Object b) throws ImageCaptureException {
		ImageCaptureProcessor.InputPacket config = (ImageCaptureProcessor.InputPacket) b;
		ImageProxy image = config.getImage();
		ImageCaptureRequest request = config.getRequest();
		ExifInfo exif = null;

		// Exif is read only for formats that ImageUtil.c accepts. For all other formats, exif
		// stays null.
		if (ImageUtil.c(image.getFormat())) {
			try {
				ThreadLocal threadState = ExifInfo.threadState;
				// Read the exif from a copy of the first plane, then rewind the plane again
				ByteBuffer buffer = image.getPlanes()[0].getBuffer();
				((Buffer) buffer).rewind();
				// Copies the full buffer capacity, so the plane must be rewound first to start at
				// position 0.
				byte[] bytes = new byte[buffer.capacity()];
				buffer.get(bytes);
				ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
				exif = new ExifInfo(new ExifStreamReader(stream));
				((Buffer) image.getPlanes()[0].getBuffer()).rewind();
			} catch (IOException e) {
				throw new ImageCaptureException("Failed to extract EXIF data.", e);
			}
		}

		androidx.camera.core.impl.d_2 captureStage;
		// When the rotation quirk is present, the request's crop and rotation are used unchanged,
		// even for formats that have exif.
		if (QuirkRegistry.quirks.get(ImageCaptureRotationOptionQuirk.class) != null) {
			// With this quirk, rotation and cropping are not recalculated.
			captureStage = androidx.camera.core.impl.M_2.i;
		} else if (ImageUtil.c(image.getFormat())) {
			Checks.checkNotNull(exif, "JPEG image must have exif.");

			// Calculate the target rotation degrees for the image.
			Size imageSize = new Size(image.getWidth(), image.getHeight());
			int sourceRotation = exif.getRotation();
			int targetRotation = request.rotationDegrees;
			// This is the rotation still to apply after the one the exif already records. For
			// example, a request of 90 with an exif of 90 gives 0, so the size stays the same.
			int targetRotationDegrees = targetRotation - sourceRotation;

			// Calculate the target size after rotation
			Size targetSize;
			// For example, a 4000x3000 image with 90 degrees left to apply becomes 3000x4000.
			if (Transforms.swapsDimensions(Transforms.normalizeDegrees(targetRotationDegrees))) {
				// The rotation will change the aspect ratio. Swap the width and height.
				targetSize = new Size(imageSize.getHeight(), imageSize.getWidth());
			} else {
				targetSize = imageSize;
			}

			Matrix sensorToTarget = Transforms.rectToRect(
				new RectF(
					0,
					0,
					imageSize.getWidth(),
					imageSize.getHeight()
				),
				new RectF(
					0,
					0,
					targetSize.getWidth(),
					targetSize.getHeight()
				),
				targetRotationDegrees,
				false
			);

			// Map the cropping region into the rotated image's coordinates.
			Rect cropRect = request.cropRect;
			RectF cropRectF = new RectF(cropRect);
			sensorToTarget.mapRect(cropRectF);
			// Sorting keeps left before right and top before bottom after a rotation flips the
			// rectangle.
			cropRectF.sort();
			Rect cropRectAfterRotation = new Rect();
			// Rounds the mapped float edges to whole pixels.
			cropRectF.round(cropRectAfterRotation);

			// Rotation degrees reported by the exif
			int exifRotationDegrees = exif.getRotation();

			// Append the rotation to the request's sensor-to-buffer transform.
			Matrix sensorToBuffer = new Matrix(request.sensorToBufferTransform);
			sensorToBuffer.postConcat(sensorToTarget);

			// Capture result from the image info, or an empty one.
			androidx.camera.core.impl.z_2 resultConfig;
			if (image.getImageInfo() instanceof ResultImageInfo) {
				resultConfig = ((ResultImageInfo) image.getImageInfo()).result;
			} else {
				resultConfig = new androidx.camera.core.impl.z_2.a_2();
			}

			image.getFormat();
			return new ImagePacket<>(
				image,
				exif,
				image.getFormat(),
				targetSize,
				cropRectAfterRotation,
				exifRotationDegrees,
				sensorToBuffer,
				resultConfig
			);
		}

		// No rotation or cropping is calculated; the request's values are used.
		Rect cropRect = request.cropRect;
		// Without exif-based correction, the request's full rotation is kept.
		int sourceRotation = request.rotationDegrees;
		Matrix sensorToBuffer = request.sensorToBufferTransform;

		// Capture result from the image info, or an empty one.
		androidx.camera.core.impl.z_2 resultConfig;
		if (image.getImageInfo() instanceof ResultImageInfo) {
			resultConfig = ((ResultImageInfo) image.getImageInfo()).result;
		} else {
			resultConfig = new androidx.camera.core.impl.z_2.a_2();
		}

		Size imageSize = new Size(image.getWidth(), image.getHeight());

		if (ImageUtil.c(image.getFormat())) {
			// Fails when a JPEG-type image produced no exif.
			Checks.checkNotNull(exif, "JPEG image must have Exif.");
		}

		return new ImagePacket<>(
			image,
			exif,
			image.getFormat(),
			imageSize,
			cropRect,
			sourceRotation,
			sensorToBuffer,
			resultConfig
		);
	}
}
