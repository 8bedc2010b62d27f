// Stand-in for ML Kit's com.google.mlkit.vision.face.Face (com.google.mlkit, not served): one
// detected face with the members the app reads.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    @Nullable
    private final Float smilingProbability;

    public Face(Rect boundingBox, float headEulerAngleY, float headEulerAngleZ, @Nullable Float smilingProbability) {
        this.boundingBox = boundingBox;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.smilingProbability = smilingProbability;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** Positive when the head turns to its left. */
    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    /** Null unless the detector classifies (CLASSIFICATION_MODE_ALL). */
    @Nullable
    public Float getSmilingProbability() {
        return smilingProbability;
    }

    @Override
    public String toString() {
        return "Face{" + boundingBox + ", y=" + headEulerAngleY + ", z=" + headEulerAngleZ + ", smile=" + smilingProbability + "}";
    }
}
