/*
 * Replaces CameraController's analyzer registration and picture taking, plus
 * ProcessCameraProvider's lookup, as Robolectric shadows. The analyzer and its executor are kept
 * in static fields, so the static frame() can later feed that analyzer one fixed 640x480 YUV frame
 * with no pixel planes. reset() clears them between tests. takePicture writes a 500x500 gray JPEG
 * to the requested file and reports success on the caller's executor. The provider future is never
 * completed, so nothing waiting on it ever gets a camera.
 */
package com.bs.doostino.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in of the device's camera, which Robolectric lacks, under CameraX's controller (shadows
 * for tests that instrument androidx.camera): the camera service never comes up, so the controller
 * binds no camera; a test shows the analyzer the app set a 640x480 frame (frame()), whose faces are
 * the ML Kit stand-in's scene; a picture taken is a JPEG written to the file asked for.
 */
@Implements(value = CameraController.class, isInAndroidSdk = false)
public class DeviceCamera {
    /**
     * Static because Robolectric makes one shadow per controller while frame() has no instance;
     * the latest setImageAnalysisAnalyzer call on any controller wins.
     */
    private static Executor analysisExecutor;
    private static ImageAnalysis.Analyzer analyzer;

    @Implementation
    protected void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        analysisExecutor = executor;
        DeviceCamera.analyzer = analyzer;
    }

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        // The image is always 500x500 solid gray, whatever the output options ask; only their file
        // is used.
        Bitmap picture = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        // A file that cannot be written surfaces as IllegalStateException thrown from takePicture
        // itself; the callback's onError is never called.
        try (FileOutputStream out = new FileOutputStream(options.getFile())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Success goes through the caller's executor, so that executor decides when onImageSaved
        // runs; the Uri names the file just written.
        executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile()))));
    }

    /** The camera service, which never answers. */
    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class Service {
        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            // SettableFuture.create() is never set, so listeners on it never run and the
            // controller never reaches a provider to bind to.
            return SettableFuture.create();
        }
    }

    /** One frame to the app's analyzer, on the executor it asked for. */
    static void frame() {
        // Needs setImageAnalysisAnalyzer to have run since the last reset(); otherwise both fields
        // are null.
        analysisExecutor.execute(() -> analyzer.analyze(new Frame()));
    }

    /**
     * Clears the static analyzer so a later test's frame() call cannot reach an analyzer
     * registered by an earlier one.
     */
    static void reset() {
        analysisExecutor = null;
        analyzer = null;
    }

    /**
     * One object serves as both the ImageProxy and its ImageInfo, since getImageInfo returns this;
     * timestamp and rotation are 0 and the tag bundle is empty.
     */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final Image image = new Image() {
            @Override
            public int getFormat() {
                return android.graphics.ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return 640;
            }

            @Override
            public int getHeight() {
                return 480;
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                // An empty plane array: the wrapped Image carries no pixel data for any reader.
                return new Plane[0];
            }

            @Override
            public void close() {
            }
        };

        @Override
        public void close() {
        }

        @Override
        public Rect getCropRect() {
            // The crop always covers the full 640x480 frame; setCropRect ignores what it is given.
            return new Rect(0, 0, 640, 480);
        }

        @Override
        public void setCropRect(Rect rect) {
        }

        @Override
        public int getFormat() {
            return image.getFormat();
        }

        @Override
        public int getHeight() {
            return 480;
        }

        @Override
        public int getWidth() {
            return 640;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[0];
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void populateExifData(ExifData.Builder exifBuilder) {
        }
    }
}
