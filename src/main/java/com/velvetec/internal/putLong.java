/*
 * Part of the SDK's string-hiding machinery: only what its callers need to compile. It
 * decodes nothing; each method that would decode throws instead.
 */
package com.velvetec.internal;

public final class putLong {
    public int ResultCallback;
    public int isNeedRetry;
    public int setX;
    public static int isNeedRetry(int a0) {
        throw new UnsupportedOperationException("not decoded");
    }
    public static void isNeedRetry(int[] a0) {
        throw new UnsupportedOperationException("not decoded");
    }
}
