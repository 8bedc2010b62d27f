// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetector (com.google.mlkit, not served).
// There is no detection model here: the detector "sees" the faces put in front of it with
// setScene (none unless a test's own call sets some), and applies its options to them.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {
    private static List<Face> scene = Collections.emptyList();

    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public static void setScene(List<Face> faces) {
        scene = new ArrayList<>(faces);
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("detector is closed"));
        List<Face> found = new ArrayList<>();
        for (Face face : scene) {
            // Faces narrower than minFaceSize of the image are not reported.
            if (face.getBoundingBox().width() < options.getMinFaceSize() * image.getWidth()) continue;
            Float smile = options.getClassificationMode() == FaceDetectorOptions.CLASSIFICATION_MODE_ALL
                    ? face.getSmilingProbability() : null;
            found.add(new Face(face.getBoundingBox(), face.getHeadEulerAngleY(), face.getHeadEulerAngleZ(), smile));
        }
        return Tasks.forResult(found);
    }

    @Override
    public void close() {
        closed = true;
    }
}
