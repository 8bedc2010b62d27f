// Stand-in for ML Kit's FaceDetection (com.google.mlkit:face-detection), which no registry serves.
// Its detectors find faces with the platform's android.media.FaceDetector (frontal faces; none
// where the platform has no detector, as under Robolectric), dropping heads narrower than the
// options' minimum size. Faces given with setGivenFaces are reported for every image instead, so a
// test can give one; with none given, an image without a face yields an empty list.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceDetection {

    private static final int MAX_FACES = 10;
    private static volatile List<Rect> givenFaces = Collections.emptyList();

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new Client(options);
    }

    /** Bounding boxes reported for every image from now on; call with none to detect again. */
    public static void setGivenFaces(Rect... boundingBoxes) {
        List<Rect> faces = new ArrayList<>();
        for (Rect box : boundingBoxes) {
            faces.add(new Rect(box));
        }
        givenFaces = Collections.unmodifiableList(faces);
    }

    private static final class Client implements FaceDetector {
        private final FaceDetectorOptions options;
        private boolean closed;

        Client(FaceDetectorOptions options) {
            this.options = options;
        }

        @Override
        public Task<List<Face>> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("This detector is already closed!"));
            }
            List<Face> faces = new ArrayList<>();
            List<Rect> given = givenFaces;
            if (!given.isEmpty()) {
                for (Rect box : given) {
                    faces.add(new Face(box));
                }
            } else {
                for (Rect box : detect(image.getBitmapInternal())) {
                    if (box.width() >= options.minFaceSize * image.getWidth()) {
                        faces.add(new Face(box));
                    }
                }
            }
            return Tasks.forResult(faces);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    /** Heads found by the platform detector, each about 2.5 eye distances wide and 3 high. */
    private static List<Rect> detect(Bitmap bitmap) {
        List<Rect> boxes = new ArrayList<>();
        // The platform detector wants an RGB_565 bitmap of even width.
        int width = bitmap.getWidth() & ~1;
        if (width == 0) {
            return boxes;
        }
        try {
            Bitmap rgb = Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight())
                    .copy(Bitmap.Config.RGB_565, false);
            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
            int count = new android.media.FaceDetector(width, rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
            PointF mid = new PointF();
            for (int i = 0; i < count; i++) {
                found[i].getMidPoint(mid);
                float eyes = found[i].eyesDistance();
                boxes.add(new Rect(Math.round(mid.x - eyes * 1.25f), Math.round(mid.y - eyes * 1.2f),
                        Math.round(mid.x + eyes * 1.25f), Math.round(mid.y + eyes * 1.8f)));
            }
        } catch (RuntimeException | LinkageError e) {
            // no platform detector here: no face found
        }
        return boxes;
    }
}
