/*
 * Static helpers for Android bitmaps: one copies a rectangle out of a source into a new ARGB_8888
 * bitmap, the other rotates by an Orientation's degrees and mirrors horizontally; they share no
 * state.
 */
package com.jallelor.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.jallelor.sdk.cameray.Orientation;

public final class BitmapUtils {

    @Nullable
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // The size is clamped to the source's full width and height, not to what remains past the
        // offset, so with a 100-wide source, x=80 and width=50 the result is 50 wide with its last
        // 30 columns left transparent.
        Bitmap cropped = Bitmap.createBitmap(Math.min(width, bitmap.getWidth()), Math.min(height, bitmap.getHeight()),
                Bitmap.Config.ARGB_8888);
        if (cropped == null) {
            return null;
        }
        // Drawing at the negative offset shifts source pixel (x, y) onto the new bitmap's origin.
        new Canvas(cropped).drawBitmap(bitmap, -x, -y, new Paint());
        return cropped;
    }

    // Rotates by the orientation's angle and mirrors horizontally; returns the input unchanged when the angle is 0.
    @Nullable
    public static Bitmap rotateAndMirror(Bitmap bitmap, Orientation orientation) {
        if (orientation.degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation.degrees);
            // The mirror is applied after the rotation.
            matrix.postScale(-1.0F, 1.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return transformed;
        }
        return bitmap;
    }
}
