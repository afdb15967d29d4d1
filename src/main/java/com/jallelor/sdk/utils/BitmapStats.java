/*
 * Measures how sharply pixel values change across a bitmap, as the variance of the discrete
 * Laplacian at every pixel that has four neighbours. computeVariance walks rows 1 to height-2 and,
 * within each row, columns 1 to width-2. At each pixel it calls laplacianAt, which reads the five
 * pixels of the cross through readMaskedPixel. Each value is added to a running sum and stored in
 * an instance buffer, and a second pass over that buffer turns the sum into a mean and the stored
 * values into a variance. Every method advances two static int fields, and their parity picks the
 * branches inside each method, so all instances share that state.
 */
package com.jallelor.sdk.utils;

import android.graphics.Bitmap;

public final class BitmapStats {
    /**
     * Static counters that every method rewrites from each other's current value; the parity of
     * each new value decides which branch the following code takes.
     */
    private static int TargetApi = 0;
    private static int UnicodeBlock = 1;
    /**
     * Holds one Laplacian per inner pixel, filled in row-major order; it is replaced only when the
     * inner-pixel count changes, so successive calls on one instance reuse it.
     */
    private int[] addSquare = new int[0];

    public BitmapStats() {
    }

    // Discrete Laplacian at (x, y): the four neighbours minus four times the centre.
    private static int laplacianAt(Bitmap bitmap, int x, int y) {
        // Expects 1 <= x <= width-2 and 1 <= y <= height-2, because each neighbour is read with
        // Bitmap.getPixel, which throws IllegalArgumentException outside the bitmap.
        int counter = UnicodeBlock;
        int low = counter & 0x4b;
        int high = (counter | 0x4b) & ~low;
        int carry = -(-(low << 1));
        int next = (high ^ carry) + ((high & carry) << 1);
        TargetApi = next % 128;
        int result;
        if ((next % 2 != 0 ? 95 : 49) != 49) {
            int shifted = readMaskedPixel(bitmap, x, y << 0) >>> readMaskedPixel(bitmap, x % 1, y) << (2 << readMaskedPixel(bitmap, x, y));
            int xSame = x + 0;
            int product = shifted * readMaskedPixel(bitmap, ((xSame | 0xffffffff) << 1) - ~xSame, y);
            int yNext = y + 1;
            result = product * readMaskedPixel(bitmap, x, ~yNext + ((yNext & ~0) << 1));
        } else {
            int yLow = y & ~0;
            int yHigh = -(-(~y | yLow));
            // The row reduces to y - 1 because yHigh is -1: for y=5, (5|-1)<<1 is -2 and 5^-1 is
            // -6, giving 4, the pixel above.
            int top = readMaskedPixel(bitmap, x, ((yLow | yHigh) << 1) - (yLow ^ yHigh));
            int xInverted = ~x;
            // The column reduces to x - 1: (x | ~x) is -1, doubled to -2, minus ~x; for x=3 that
            // is -2 - (-4) = 2.
            int left = -(-readMaskedPixel(bitmap, ((x & ~0 | xInverted) << 1) - xInverted, y));
            int both = top & left;
            int either = -(-(top ^ left | both));
            // (top|left) + (top&left) equals top + left, so pair is the sum of the upper and left
            // neighbours.
            int pair = ((both | either) << 1) - (either ^ both);
            int centre = -(readMaskedPixel(bitmap, x, y) * 4);
            // The same or/and sum, so partial is top + left - 4*centre.
            int partial = (pair & centre) + (centre | pair);
            int xOdd = x & 1;
            // The column reduces to x + 1 as 2*(x|1) - (x^1); for x=4 that is 10 - 5 = 5.
            int right = -(-readMaskedPixel(bitmap, ((x ^ 1 | xOdd) << 1) - (~xOdd & (x | 1)), y));
            int mixed = partial ^ right;
            int shared = (right & partial) << 1;
            int withRight = ((mixed | shared) << 1) - (shared ^ mixed);
            // Row (y&1) + (y|1) is y + 1, and the -~ wrapping adds 1 to the bottom pixel, which
            // the last step takes back off.
            int bottomPlusOne = -~-(-readMaskedPixel(bitmap, x, (y & 1) + (y | 1)));
            int total = (withRight ^ bottomPlusOne) + ((bottomPlusOne & withRight) << 1);
            // ~total + 2*total is total - 1, so the result is top + left + right + bottom -
            // 4*centre; a flat area of value 100 gives 400 - 400 = 0.
            result = ~total + ((total & ~0) << 1);
        }
        return result;
    }

    /**
     * Reads the colour int at (x, y) and keeps only some of its bits; with the 0xff mask that is
     * the low byte, the blue channel of an ARGB colour int, in 0..255.
     */
    private static int readMaskedPixel(Bitmap bitmap, int x, int y) {
        int counter = UnicodeBlock;
        int next = (counter & 0x76) + (counter | 0x76) - 0 - 1;
        TargetApi = next % 128;
        int flag = next % 2 == 0 ? 1 : 0;
        int pixel = bitmap.getPixel(x, y);
        return flag != 1 ? pixel & 0x2963 : pixel & 0xff;
    }

    /** Variance of the Laplacian over the inner pixels of the bitmap. */
    public final double computeVariance(Bitmap bitmap) {
        int next = TargetApi + 117;
        UnicodeBlock = next % 128;
        int parity = next % 2;
        int height = bitmap.getHeight();
        int heightEven = height & ~1;
        int width = bitmap.getWidth();
        int widthFlipped = width ^ 0xfffffffe;
        // (height - 2) * (width - 2): one value per inner pixel
        int size = (heightEven + (height ^ 0xfffffffe | heightEven)) * (((width & ~1 | widthFlipped) << 1) - ~-widthFlipped - 1);
        // A height or width of 2 gives size 0, which matches the initial empty array, so nothing
        // is allocated, no pixel is visited, and the mean comes out as 0/0.0, which is NaN.
        if ((size != addSquare.length ? 0 : 1) == 0) {
            int previous = TargetApi;
            next = previous + 95;
            UnicodeBlock = next % 128;
            parity = next % 2;
            addSquare = new int[size];
            next = previous + 110 - 1;
            UnicodeBlock = next % 128;
            parity = next % 2;
        }
        int counter = TargetApi;
        int low = counter & 5;
        int high = (counter ^ 5 | low) << 1;
        int carry = -((counter | 5) & ~low);
        next = ((high | carry) << 1) - (carry ^ high);
        UnicodeBlock = next % 128;
        parity = next % 2;
        // Starting at row and column 1 keeps every Laplacian's four neighbours inside the bitmap.
        int y = 1;
        int sum = 0;
        int index = 0;
        while (true) {
            int rowHeight = bitmap.getHeight();
            int rowLow = rowHeight & ~0;
            int rowHigh = -(-(~rowHeight | rowLow));
            // rows 1 .. height - 2
            if ((y < (rowLow ^ rowHigh) + ((rowHigh & rowLow) << 1) ? 68 : 52) != 68) {
                double d = size;
                double mean = sum / d;
                counter = UnicodeBlock;
                next = (counter ^ 0x4f) + ((counter & 0x4f) << 1);
                TargetApi = next % 128;
                parity = next % 2;
                double squares = 0.0;
                int k = 0;
                while ((k < size ? 64 : 92) == 64) {
                    int step = TargetApi + 49;
                    int stepMod = step % 128;
                    UnicodeBlock = stepMod;
                    if ((step % 2 == 0 ? 1 : 0) != 1) {
                        // Adds the squared deviation from the mean; the two steps on k together
                        // advance it by exactly one.
                        double diff = addSquare[k] - mean;
                        squares += diff * diff;
                        k += 74;
                        k = k - 1 - 71 - 1;
                    } else {
                        double diff = addSquare[k] - mean;
                        squares -= diff * diff;
                        int kLow = k & 0x2f;
                        int kHigh = (k ^ 0x2f | kLow) << 1;
                        int kCarry = -((k | 0x2f) & ~kLow);
                        k = ((kHigh | kCarry) << 1) - (kCarry ^ kHigh);
                    }
                    int stepHigh = (stepMod ^ 0x4b | stepMod & 0x4b) << 1;
                    int stepCarry = -(~stepMod & 0x4b | stepMod & ~0x4b);
                    next = ((stepHigh | stepCarry) << 1) - (stepHigh ^ stepCarry);
                    TargetApi = next % 128;
                    parity = next % 2;
                }
                // Dividing by size rather than size - 1 gives the population variance.
                double variance = squares / d;
                counter = UnicodeBlock;
                low = counter & 0x79;
                high = (counter ^ 0x79 | low) << 1;
                carry = -((counter | 0x79) & ~low);
                next = (high ^ carry) + ((carry & high) << 1);
                TargetApi = next % 128;
                if ((next % 2 != 0 ? 39 : 22) == 39) {
                    throw null;
                }
                return variance;
            }
            counter = TargetApi;
            low = counter & 0x6f;
            high = -(-(counter ^ 0x6f | low));
            next = (low ^ high) + ((low & high) << 1);
            UnicodeBlock = next % 128;
            parity = next % 2;
            low = counter & ~0x71 | ~counter & 0x71;
            high = (counter & 0x71) << 1;
            next = (low & high) + (high | low);
            UnicodeBlock = next % 128;
            parity = next % 2;
            int x = 1;
            while (true) {
                int rowWidth = bitmap.getWidth();
                // columns 1 .. width - 2
                if ((x < (rowWidth & 0 | ~rowWidth & ~0) - ~-(-((rowWidth & ~0) << 1)) - 1 ? 36 : 5) != 36) {
                    // Nets to y + 1 (y + 27 - 26), moving to the next row, where x restarts at 1.
                    y = (y ^ 0x1b) + ((y & 0x1b) << 1) - 0 - 1 - 24 - 1;
                    counter = UnicodeBlock;
                    low = counter & 0x67;
                    high = (counter | 0x67) & ~low;
                    carry = -(-(low << 1));
                    next = (high ^ carry) + ((high & carry) << 1);
                    TargetApi = next % 128;
                    parity = next % 2;
                    break;
                }
                counter = UnicodeBlock;
                low = counter & 0x33;
                next = ((counter ^ 0x33 | low) << 1) - ((counter | 0x33) & ~low);
                TargetApi = next % 128;
                if ((next % 2 != 0 ? 91 : 20) != 91) {
                    // Value and index advance together, so the buffer order matches the scan, with
                    // x changing fastest and y slowest.
                    int value = laplacianAt(bitmap, x, y);
                    sum += value;
                    addSquare[index] = value;
                    // x += 3, then before + (before | -1), nets to x + 1; for x=4 that gives 7,
                    // then before = 6, then x = 5.
                    x += 3;
                    int before = x - 1;
                    x = (before & ~0) + (before | 0xffffffff);
                    index++;
                    continue;
                }
                int value = laplacianAt(bitmap, x, y);
                sum >>= value;
                int[] values = addSquare;
                int indexLow = index & 0x77;
                int indexHigh = (index ^ 0x77 | indexLow) << 1;
                int indexCarry = -(~indexLow & (index | 0x77));
                values[index] = value;
                int xLow = x & ~0x1b;
                int xHigh = -(-(x ^ 0xffffffe4 | xLow));
                int xSum = (xLow ^ xHigh) + ((xLow & xHigh) << 1);
                x = ((xSum ^ 0x54 | xSum & 0x54) << 1) - ~-(xSum & ~0x54 | ~xSum & 0x54) - 1;
                index = (indexHigh ^ indexCarry) + ((indexHigh & indexCarry) << 1);
            }
        }
    }
}
