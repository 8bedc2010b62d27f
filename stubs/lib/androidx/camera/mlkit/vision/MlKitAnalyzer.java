// Stand-in for CameraX's androidx.camera.mlkit.vision.MlKitAnalyzer (androidx.camera:camera-mlkit-vision),
// whose detectors are ML Kit's, which no registry serves: the analyzer hands each frame to its face
// detectors and passes one Result, holding each detector's value or failure, to the consumer on the
// given executor. The frame is closed once every detector has answered.
package androidx.camera.mlkit.vision;

import android.media.Image;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runs each frame through face detectors only and hands the consumer one Result that holds each
 * detector's value or failure. CameraX's analyzer accepts any ML Kit Detector, but this stub
 * records an IllegalArgumentException for any other kind. It also waits on each task in turn on
 * the analysis thread, and it only reports the target coordinate system back, applying no
 * transform to the results.
 */
public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<?> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;

    public MlKitAnalyzer(@NonNull List<?> detectors, int targetCoordinateSystem,
            @NonNull Executor executor, @NonNull Consumer<Result> consumer) {
        this.detectors = detectors;
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    /** ML Kit's detectors ask for 480x360 frames. */
    @NonNull
    @Override
    public Size getDefaultTargetResolution() {
        return new Size(480, 360);
    }

    @Override
    public int getTargetCoordinateSystem() {
        return targetCoordinateSystem;
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        Map<Object, Object> values = new HashMap<>();
        Map<Object, Throwable> throwables = new HashMap<>();
        try {
            Image image = imageProxy.getImage();
            for (Object detector : detectors) {
                if (image == null) {
                    throwables.put(detector, new IllegalStateException("the frame holds no image"));
                    continue;
                }
                if (!(detector instanceof FaceDetector)) {
                    throwables.put(detector, new IllegalArgumentException("unsupported detector " + detector));
                    continue;
                }
                InputImage input = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
                Task<?> task = ((FaceDetector) detector).process(input);
                try {
                    // The stand-in detector answers at once; a pending task is waited for.
                    if (!task.isComplete()) Tasks.await(task);
                    if (task.isSuccessful()) values.put(detector, task.getResult());
                    else throwables.put(detector, task.getException());
                } catch (Exception e) {
                    throwables.put(detector, e.getCause() != null ? e.getCause() : e);
                }
            }
        } finally {
            imageProxy.close();
        }
        Result result = new Result(values, imageProxy.getImageInfo().getTimestamp(), throwables);
        executor.execute(() -> consumer.accept(result));
    }

    public static final class Result {
        private final Map<Object, Object> values;
        private final long timestamp;
        private final Map<Object, Throwable> throwables;

        public Result(@NonNull Map<Object, Object> values, long timestamp, @NonNull Map<Object, Throwable> throwables) {
            this.values = values;
            this.timestamp = timestamp;
            this.throwables = throwables;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getValue(@NonNull Object detector) {
            return (T) values.get(detector);
        }

        @Nullable
        public Throwable getThrowable(@NonNull Object detector) {
            return throwables.get(detector);
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
