/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

public final class FeistelState {
    public int index;
    public int left;
    public int right;
    public static void reorderKeys(int[] a0) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static int roundFunction(int a0) {
        throw new UnsupportedOperationException("not decoded");
    }
}
