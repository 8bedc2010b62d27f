// Stand-in for ML Kit's FaceDetector (com.google.mlkit:face-detection), which no registry serves.
// Made by FaceDetection.getClient; see there for how faces are found.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {

    /** The faces in the image; a closed detector fails the task. */
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
