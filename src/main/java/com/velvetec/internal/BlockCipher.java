/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

public final class BlockCipher {
    public int blockIndex;
    public int left;
    public int right;
    public static void expandKey(int[] a0) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static int round(int a0) {
        throw new UnsupportedOperationException("not decoded");
    }
}
