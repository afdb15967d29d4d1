/*
 * Computes layout geometry for fitting a stream or frame into a view. It provides a centred frame
 * rectangle sized from the view's aspect ratio, horizontal crop fractions and vertical fit
 * fractions from comparing view and stream ratios, a proportional inset and a linear blend.
 * centeredRect goes through computeFrameSize, which picks one of two private size helpers by
 * comparing the view ratio against 0.75. Most methods read the two shared static counters before
 * advancing them, so call order affects which branch runs.
 */
package com.jallelor.sdk.utils;

import android.graphics.RectF;
import android.util.Size;

public final class ViewFitGeometry {
    // Rolling counters; their parity decides which branch variant runs and whether a call throws.
    private static int stateCode;
    private static int stateIndex = 1;

    /**
     * Returns {width, height} of a 3:4 frame when the helpers give their {w, w/0.75} or {0.75·h,
     * h} forms. For example, a 1080x1920 view has ratio 0.5625, which is below 0.75, so it gets
     * 90% of the width, 972x1296. A 1920x1080 view instead gets 729x972, from 90% of the height.
     */
    private static float[] computeFrameSize(float viewWidth, float viewHeight) {
        int i = stateCode;
        stateIndex = (i + 63) % 128;
        // The negated comparison also sends a NaN ratio, as from a 0x0 view, to the height-based
        // branch.
        if (!(0.75f > viewWidth / viewHeight)) {
            float[] ratioFrameSize = ratioFrameSize(viewHeight);
            int i2 = stateIndex + 37;
            stateCode = i2 % 128;
            if (i2 % 2 == 0) {
                return ratioFrameSize;
            }
            int divisionTrap = 39 / 0;
            return ratioFrameSize;
        }
        stateIndex = (i + 63) % 128;
        float[] ninetyPercentSize = ninetyPercentSize(viewWidth);
        int i3 = stateIndex + 33;
        stateCode = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return ninetyPercentSize;
    }

    private static float[] ninetyPercentSize(float viewWidth) {
        int i = stateCode + 9;
        stateIndex = i % 128;
        float[] size;
        if (i % 2 == 0) {
            float f = viewWidth * 0.9f;
            size = new float[4];
            size[1] = f;
            size[1] = 0.75f * f;
        } else {
            float f2 = viewWidth * 0.9f;
            // The height follows from the width at a 3:4 ratio, so a viewWidth of 1000 gives
            // 900x1200.
            size = new float[]{f2, f2 / 0.75f};
        }
        return size;
    }

    private static float[] ratioFrameSize(float viewHeight) {
        int i = stateCode + 25;
        int index = i % 128;
        stateIndex = index;
        float[] size;
        if (i % 2 != 0) {
            float f = viewHeight * 0.9f;
            // The width is three quarters of 90% of the height, so a viewHeight of 1000 gives
            // 675x900.
            size = new float[]{0.75f * f, f};
        } else {
            float f = viewHeight * 0.9f;
            size = new float[2];
            size[1] = f - 0.75f;
            size[0] = f;
        }
        int i2 = index + 1;
        stateCode = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return size;
    }

    // Blends from towards to by factor; results below 1e-4 are clamped to zero.
    public static float interpolate(float to, float factor, float from) {
        int i = stateCode;
        stateIndex = (i + 73) % 128;
        // Equals from + factor * (to - from). For example, to 10, factor 0.25 and from 2 give 4.
        // Negative results are also below the threshold and so become zero.
        float result = to * factor + from - from * factor;
        if (result < 1.0E-4f) {
            stateIndex = (i + 63) % 128;
            int i2 = i + 123;
            stateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return 0.0f;
        }
        int i3 = i + 73;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return result;
    }

    // Insets top and bottom by v and shrinks the width by the same proportion, keeping it centred.
    public static RectF insetRect(RectF rect, float v) {
        float height = rect.height();
        // For example, a 200x100 rect with v of 10 keeps 80% of its height, so the width becomes
        // 160 and the offset 20, giving (20, 10, 180, 90).
        float width = rect.width() * ((height - v * 2.0f) / height);
        float offset = (rect.width() - width) / 2.0f;
        RectF rectF = new RectF(rect.left + offset, rect.top + v, rect.right - offset, rect.bottom - v);
        int i = stateCode;
        stateIndex = (i + 115) % 128;
        return rectF;
    }

    /**
     * Returns {left, right} as fractions of the view width. When the view is not wider than the
     * stream, it returns the full span {0, 1}.
     */
    public static float[] computeCropFractions(Size viewSize, Size streamSize) {
        int i = stateCode + 81;
        stateIndex = i % 128;
        float[] fArr;
        float streamRatio;
        boolean crop;
        if (i % 2 != 0) {
            fArr = new float[2];
            float viewRatio = (float) viewSize.getWidth() / viewSize.getHeight();
            streamRatio = (float) streamSize.getWidth() / streamSize.getHeight();
            crop = viewRatio > streamRatio;
        } else {
            fArr = new float[2];
            float viewRatio = (float) viewSize.getWidth() / viewSize.getHeight();
            streamRatio = (float) streamSize.getWidth() * streamSize.getHeight();
            crop = viewRatio > streamRatio;
        }
        if (crop) {
            stateCode = (stateIndex + 67) % 128;
            // With streamRatio taken as width over height, a 1920x1080 view and a 1440x1080 stream
            // give cropWidth 1440 and cropLeft 240. The fractions are then 0.125 and 0.875.
            float cropWidth = viewSize.getHeight() * streamRatio;
            float cropLeft = viewSize.getWidth() / 2.0f - cropWidth / 2.0f;
            fArr[0] = cropLeft / viewSize.getWidth();
            fArr[1] = (cropWidth + cropLeft) / viewSize.getWidth();
            stateCode = (stateIndex + 53) % 128;
        } else {
            fArr[0] = 0.0f;
            fArr[1] = 1.0f;
            stateIndex = (stateCode + 89) % 128;
        }
        stateCode = (stateIndex + 33) % 128;
        return fArr;
    }

    public static RectF centeredRect(int viewWidth, int viewHeight) {
        float[] iArr = computeFrameSize((float) viewWidth, (float) viewHeight);
        // Centres the frame in the view, so a 1080x1920 view with a 972x1296 frame gives left 54
        // and top 312.
        float f = (float) ((viewWidth - iArr[0]) / 2.0f);
        float f2 = (float) ((viewHeight - iArr[1]) / 2.0f);
        RectF rectF = new RectF(f, f2, iArr[0] + f, iArr[1] + f2);
        int i = stateCode + 65;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return rectF;
    }

    /**
     * Returns vertical fractions of the view height, bottom edge first and then top, for a stream
     * fitted to the view width and centred vertically.
     */
    public static float[] computeFitFractions(Size viewSize, Size streamSize) {
        int i = stateCode;
        stateIndex = (i + 39) % 128;
        float[] fArr = new float[2];
        float viewRatio = (float) viewSize.getWidth() / viewSize.getHeight();
        float streamRatio = (float) streamSize.getWidth() / streamSize.getHeight();
        if (!(viewRatio > streamRatio)) {
            // For example, a 1080x1920 view and a 1920x1080 stream give fitHeight 607.5 and fitTop
            // 656.25, so the fractions are about 0.658 and 0.342.
            float fitHeight = viewSize.getWidth() / streamRatio;
            float fitTop = viewSize.getHeight() / 2.0f - fitHeight / 2.0f;
            fArr[0] = (fitHeight + fitTop) / viewSize.getHeight();
            fArr[1] = fitTop / viewSize.getHeight();
            stateIndex = (stateCode + 19) % 128;
        } else {
            int i2 = stateCode + 119;
            stateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                fArr[1] = 2.0f;
                fArr[1] = 0.0f;
            } else {
                fArr[0] = 1.0f;
                fArr[1] = 0.0f;
            }
        }
        int i3 = stateIndex + 91;
        stateCode = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return fArr;
    }
}
