/*
 * Reorders a char array by a bit mask: up to four chars whose mask bit equals expected go to the
 * front, the rest from index four on.
 */
package com.jallelor.sdk.cipher;

public final class CharPermuter {
    public int sizeHint;
    public int flagBits;

    public static char[] permute(long mask, char[] src, int expected) {
        char[] out = new char[src.length];

        int compressIdx = 0;
        int expandIdx = 4;
        for (int i = 0; i < src.length; i++) {
            // A long shift uses only i mod 64, so bit i of the mask repeats every 64 chars.
            if (((mask >>> i) & 1) == expected && compressIdx < 4) {
                out[compressIdx++] = src[i];
            } else if (expandIdx < out.length) {
                out[expandIdx++] = src[i];
            } else {
                out[compressIdx++] = src[i];
            }

        }
        return out;
    }
}
