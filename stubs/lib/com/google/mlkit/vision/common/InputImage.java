// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (com.google.mlkit, not served):
// an image handed to a detector, here only its size.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final int width;
    private final int height;

    private InputImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads the image's bounds; an unreadable or undecodable file throws IOException. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("cannot open " + uri);
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + uri);
        return new InputImage(options.outWidth, options.outHeight);
    }

    /** A camera frame; a quarter turn swaps the upright width and height, as ML Kit reports them. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        boolean turned = rotationDegrees == 90 || rotationDegrees == 270;
        return turned ? new InputImage(image.getHeight(), image.getWidth())
                : new InputImage(image.getWidth(), image.getHeight());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
